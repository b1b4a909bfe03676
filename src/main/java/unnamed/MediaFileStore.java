/*
 * Caches remote media on disk behind a loopback HTTP proxy. resolveUrl opens the server socket on
 * first use, starts the accept loop on the shared pool and adds the URL to the allowed set. accept
 * hands each connection to serve. serve streams either the finished file or the network copy. When
 * its request is the first to enter the downloading set, it also copies the bytes into a .download
 * file, which is renamed to the final MD5-named file once complete.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频文件缓存：每个地址一个文件（下载中为 .download）。缓存地址指向本机的代理，
 * 读取代理时它从原地址下载并同时写入缓存文件；完整下载后改名为正式文件
 */
public class MediaFileStore implements DiskCache {

    private static final String TAG = "MediaFileStore";
    private final File dir;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Only URLs passed through resolveUrl are served; any other request gets 403.
     */
    private final Set<String> allowed = Collections.synchronizedSet(new HashSet<>());
    /**
     * Tracks URLs whose partial file already has a writer, so only one request at a time caches a
     * given URL. A concurrent request streams from the network without writing.
     */
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());
    private ServerSocket server;

    public MediaFileStore(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public File getFile(String url) {
        return new File(dir, md5(url));
    }

    public File getPartialFile(String url) {
        return new File(dir, md5(url) + ".download");
    }

    /** 已完整缓存时为本地文件，否则为经过缓存的地址 */
    public String getPath(String url) {
        File file = getFile(url);
        return file.exists() ? file.getAbsolutePath() : resolveUrl(url);
    }

    @Override
    public synchronized String resolveUrl(String url) {
        try {
            if (server == null) {
                // Port 0 takes any free port, with a backlog of 8, bound to loopback so only this
                // device can connect. The socket is created once and reused.
                server = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
                executor.execute(this::accept);
            }
            allowed.add(url);
            return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/"
                    + URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            Log.w(TAG, "no cache proxy", e);
            // On failure the original URL is returned, so playback goes direct and nothing is
            // cached.
            return url;
        }
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = server.accept();
                executor.execute(() -> serve(socket));
            } catch (Exception e) {
                // Any accept failure ends the loop; resolveUrl starts it only while server is
                // null.
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            StringBuilder line = new StringBuilder();
            InputStream request = s.getInputStream();
            // Reads only the request line, byte by byte up to the newline. Headers such as Range
            // are ignored, so every response streams the whole resource from the start.
            for (int c = request.read(); c != -1 && c != '\n'; c = request.read()) {
                line.append((char) c);
            }
            String[] parts = line.toString().trim().split(" ");
            // Takes the second token of the request line, drops the leading slash and decodes it.
            // A malformed line throws into the outer catch, which closes the socket.
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            OutputStream out = s.getOutputStream();
            if (!allowed.contains(url)) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            File file = getFile(url);
            File partial = getPartialFile(url);
            InputStream in;
            // Short-circuit: when the file already exists, downloading isn't touched; otherwise
            // add succeeds only for the first concurrent request.
            boolean caching = !file.exists() && downloading.add(url);
            try {
                try {
                    in = caching || !file.exists() ? new URL(url).openStream() : new java.io.FileInputStream(file);
                } catch (Exception e) {
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    return;
                }
                try (InputStream input = in; OutputStream cache = caching ? new FileOutputStream(partial) : null) {
                    out.write("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    byte[] buffer = new byte[8 * 1024];
                    int len;
                    while ((len = input.read(buffer)) != -1) {
                        if (cache != null) {
                            cache.write(buffer, 0, len);
                        }
                        out.write(buffer, 0, len);
                    }
                }
                if (caching) {
                    // Reached only if the copy loop ended without an exception. A client
                    // disconnect mid-stream throws, which skips the rename and leaves the
                    // .download file for the next attempt to overwrite.
                    partial.renameTo(file);
                }
            } finally {
                if (caching) {
                    // Released on every path, including the 502 return, so a later request can try
                    // caching again.
                    downloading.remove(url);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "proxy stopped: " + e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads to 32 hex digits and keeps leading zeros; BigInteger with signum 1 keeps
            // the digest positive. The fallback uses the decimal hash code.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
