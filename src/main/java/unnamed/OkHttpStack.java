/*
 * Adapts Volley's HttpStack interface to OkHttp, turning each Volley request into an OkHttp call
 * and the result back into an Apache HttpResponse. performRequest derives a per-request client
 * with the request's timeout, adds headers, lets applyMethod set the HTTP method and body,
 * executes the call synchronously, then converts the status line, body entity and headers. The
 * OkHttpClient passed to the constructor is not changed; each call builds a new client from it
 * through newBuilder.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OkHttpStack implements HttpStack {
    private final OkHttpClient okHttpClient;

    public OkHttpStack(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * The body stream is wrapped, not read, so the entity stays tied to the open OkHttp response
     * until the caller consumes it; content length may be -1 when OkHttp does not know it, and the
     * encoding comes from a header named by a decoded string.
     */
    private static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity basicHttpEntity = new BasicHttpEntity();
        ResponseBody body = response.body();
        basicHttpEntity.setContent(body.byteStream());
        basicHttpEntity.setContentLength(body.contentLength());
        basicHttpEntity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Only the top-level type is kept, so a body of type application/json yields application.
        if (body.contentType() != null) {
            basicHttpEntity.setContentType(body.contentType().type());
        }
        return basicHttpEntity;
    }

    /**
     * A null body becomes an empty array, because OkHttp refuses POST, PUT and PATCH without a
     * request body.
     */
    private static RequestBody buildRequestBody(Request<?> request) throws AuthFailureError {
        byte[] byteArray = request.getBody();
        if (byteArray == null) {
            byteArray = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), byteArray);
    }

    private static void applyMethod(okhttp3.Request.Builder builder, Request<?> request) throws IOException, AuthFailureError {
        // Values follow Volley's Request.Method constants, for example 0 is GET, 1 POST, 2 PUT, 3
        // DELETE, 4 HEAD and 7 PATCH.
        switch (request.getMethod()) {
            case -1:
                // The legacy case posts only when getPostBody returns data; with a null body the
                // builder keeps OkHttp's default method, GET.
                byte[] body = request.getPostBody();
                if (body != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), body));
                    return;
                }
                return;
            case 0:
                builder.get();
                return;
            case 1:
                builder.post(buildRequestBody(request));
                return;
            case 2:
                builder.put(buildRequestBody(request));
                return;
            case 3:
                builder.delete();
                return;
            case 4:
                builder.head();
                return;
            case 5:
                // Cases 5 and 6 set a method name from a decoded string and send no body.
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                return;
            case 6:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                return;
            case 7:
                builder.patch(buildRequestBody(request));
                return;
            default:
                // Any other method value aborts with IllegalStateException before a call is made.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        // SPDY_3 is mapped to version 3.1; any other protocol ends in IllegalAccessError, which is
        // an Error, not an IOException.
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
            default:
                throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> map) throws IOException, AuthFailureError {
        // The single Volley timeout is applied to read, connect and write alike; a 2500 ms request
        // timeout gives each of the three phases its own 2500 ms limit.
        int timeoutMs = request.getTimeoutMs();
        OkHttpClient client = okHttpClient.newBuilder().readTimeout((long) timeoutMs, TimeUnit.MILLISECONDS).connectTimeout((long) timeoutMs, TimeUnit.MILLISECONDS).writeTimeout((long) timeoutMs, TimeUnit.MILLISECONDS).build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // Request headers go in first and the extra map second; addHeader appends rather than
        // replaces, so a name present in both is sent twice.
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        // Must run before build, since it fixes the method and body on the builder that receives
        // the URL next.
        applyMethod(builder, request);
        // execute is synchronous, so this blocks until a response arrives or a timeout or
        // IOException ends the call.
        Response response = client.newCall(builder.url(request.getUrl()).build()).execute();
        BasicHttpResponse basicHttpResponse = new BasicHttpResponse(new BasicStatusLine(toProtocolVersion(response.protocol()), response.code(), response.message()));
        basicHttpResponse.setEntity(toHttpEntity(response));
        Headers headers = response.headers();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            // Headers with a null name are skipped; every other pair, repeats included, is copied
            // in order.
            if (name != null) {
                basicHttpResponse.addHeader(new BasicHeader(name, value));
            }
        }
        return basicHttpResponse;
    }
}
