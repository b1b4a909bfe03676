/*
 * Sends a map of string keys and values as a URL-encoded form body to a URL and logs each line of
 * the response. postForm first calls openConnection. For HTTPS connections, openConnection
 * installs a socket factory from a newly initialised SSLContext. It sets 3000 ms connect and read
 * timeouts on every connection. postForm then builds the key=value&... body, writes and closes it,
 * and reads the reply line by line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpFormPoster {
   /**
    * The connect and read timeouts are applied separately, so a stalled server can take up to
    * about 3000 ms at each stage before an exception is thrown.
    */
   private static final int TIMEOUT_MS = 3000;
   private static final String LOG_TAG =
       StringDecoder.decode(
           new byte[] {},
           new byte[] {});

   private static URLConnection openConnection(final URL url)
       throws IOException, NoSuchAlgorithmException, KeyManagementException {
     final URLConnection connection = url.openConnection();
     // Plain HTTP connections keep their default socket factory and only get the timeouts.
     if (connection instanceof HttpsURLConnection) {
       // The protocol name comes from StringDecoder.decode, and getInstance throws
       // NoSuchAlgorithmException if no provider supports it.
       final SSLContext sslContext =
           SSLContext.getInstance(
               StringDecoder.decode(
                   new byte[] {},
                   new byte[] {}));
       // null trust managers keep the platform's default certificate checks
       sslContext.init(new KeyManager[0], null, new SecureRandom());

       final SSLSocketFactory sf = sslContext.getSocketFactory();
       final HttpsURLConnection conn = (HttpsURLConnection) connection;
       conn.setSSLSocketFactory(sf);
     }
     connection.setConnectTimeout(TIMEOUT_MS);
     connection.setReadTimeout(TIMEOUT_MS);
     return connection;
   }

   public static void postForm(Map<?, ?> data, URL url)
       throws UnsupportedEncodingException, IOException, KeyManagementException,
          NoSuchAlgorithmException {
     URLConnection conn = openConnection(url);

     StringBuilder postString = new StringBuilder();
     // Pairs follow the map's key iteration order, with '&' added before every pair except the
     // first, so {a=1, b=2} gives a=1&b=2. Keys and values are cast to String, so a non-String
     // entry throws ClassCastException. An empty map sends an empty body.
     for (Object o : data.keySet()) {
       if (postString.length() != 0) {
         postString.append('&');
       }
       String key = (String) o;
       postString.append(
           URLEncoder.encode(
               key,
               StringDecoder.decode(
                   new byte[] {},
                   new byte[] {})));
       postString.append('=');
       postString.append(
           URLEncoder.encode(
               (String) data.get(key),
               StringDecoder.decode(
                   new byte[] {},
                   new byte[] {})));
     }

     // This must be set before getOutputStream; on an HTTP connection, enabling output makes the
     // request a POST.
     conn.setDoOutput(true);
     OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
     AppLog.debug(
         LOG_TAG,
         StringDecoder.decode(
             new byte[] {},
             new byte[] {}));
     out.write(postString.toString());
     out.flush();
     out.close();
     AppLog.debug(
         LOG_TAG,
         StringDecoder.decode(
             new byte[] {},
             new byte[] {}));
     // Reading the response completes the exchange, and an HTTP error status surfaces here as an
     // IOException.
     BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
     String line;
     while ((line = rd.readLine()) != null) {
       AppLog.debug(LOG_TAG, line);
     }
     rd.close();
   }
 }
