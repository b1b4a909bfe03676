/*
 * Forwards OkHttp call lifecycle events to CacheRegistry, tagging each report with the request
 * URL. get() builds a factory whose create gives each Call its own listener, so the url field
 * belongs to exactly one call. callStart reads the URL from the call's request and stores it
 * before its own report, and each later report reuses that field; this depends on OkHttp emitting
 * callStart before any other event of a call. Connect failures and connection acquire and release
 * go to the base class only and are not reported.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One instance serves a single call: url is written in callStart and read by the other handlers,
 * so an instance must not be shared across calls.
 */
public class RequestTimingListener extends EventListener {
    // URL of the current call, set in callStart and reported on every later event
    private String url;

    /**
     * Each call to get builds a new factory; the factory keeps no state of its own and only
     * produces listeners.
     */
    public static EventListener.Factory get() {
        long startTime = System.currentTimeMillis();
        EventListener.Factory factory = new EventListener.Factory() {
            @Override // okhttp3.EventListener.Factory
            public EventListener create(Call call) {
                long startTime = System.currentTimeMillis();
                // A fresh listener per Call keeps url per call; one shared listener would let
                // concurrent calls overwrite each other's URL before their later events are
                // reported.
                RequestTimingListener listener = new RequestTimingListener();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548666L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return listener;
            }
        };
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    @Override // okhttp3.EventListener
    public void callEnd(Call call) {
        long startTime = System.currentTimeMillis();
        super.callEnd(call);
        // Reports completion under the URL taken in callStart; OkHttp ends a call with either
        // callEnd or callFailed, so this report and the callFailed one are alternatives for any
        // one call.
        CacheRegistry.onCallEnd(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void callFailed(Call call, IOException iOException) {
        long startTime = System.currentTimeMillis();
        super.callFailed(call, iOException);
        // The exception goes only to the base class, so the registry learns that the call failed
        // but not why.
        CacheRegistry.onCallFailed(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void callStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.callStart(call);
        // call.request() is the request as given to the call, and the URL is stored before
        // onCallStart so that this first report and all later ones use the same string.
        this.url = call.request().url().toString();
        CacheRegistry.onCallStart(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startTime = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // If OkHttp tries several routes, connectStart can be reported more than once for one URL,
        // but this end is reported only for the attempt that succeeded.
        CacheRegistry.onConnectEnd(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException iOException) {
        long startTime = System.currentTimeMillis();
        // A failed attempt is not reported, so its connectStart report has no matching end in the
        // registry.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, iOException);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // When OkHttp reuses a pooled connection, no DNS or connect events fire, so the registry
        // gets none of these reports for that call.
        CacheRegistry.onConnectStart(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void connectionAcquired(Call call, Connection connection) {
        long startTime = System.currentTimeMillis();
        // Acquiring and releasing a connection reach only the base class and are never reported.
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void connectionReleased(Call call, Connection connection) {
        long startTime = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void dnsEnd(Call call, String str, List<InetAddress> list) {
        long startTime = System.currentTimeMillis();
        super.dnsEnd(call, str, list);
        // The host name and resolved address list reach only the base class; the report carries
        // just the URL.
        CacheRegistry.onDnsEnd(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void dnsStart(Call call, String str) {
        long startTime = System.currentTimeMillis();
        super.dnsStart(call, str);
        // Reported under the full call URL rather than the host name OkHttp passes in, so calls to
        // the same host are told apart by URL.
        CacheRegistry.onDnsStart(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void requestBodyEnd(Call call, long j) {
        long startTime = System.currentTimeMillis();
        super.requestBodyEnd(call, j);
        // The byte count passed here is dropped; only the fact that the body was sent is reported.
        CacheRegistry.onRequestBodyEnd(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void requestBodyStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.requestBodyStart(call);
        // Body events fire only for requests that carry a body, so a GET usually yields header
        // reports with no body reports between them.
        CacheRegistry.onRequestBodyStart(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void requestHeadersEnd(Call call, Request request) {
        long startTime = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        // The request passed to this event may differ from call.request() after interceptors
        // change it, but reports keep using the URL stored in callStart.
        CacheRegistry.onRequestHeadersEnd(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void requestHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.requestHeadersStart(call);
        CacheRegistry.onRequestHeadersStart(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void responseBodyEnd(Call call, long j) {
        long startTime = System.currentTimeMillis();
        super.responseBodyEnd(call, j);
        // The response body size is dropped, as with the request body; only the end is reported.
        CacheRegistry.onResponseBodyEnd(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void responseBodyStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.responseBodyStart(call);
        CacheRegistry.onResponseBodyStart(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void responseHeadersEnd(Call call, Response response) {
        long startTime = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        // The response, including its status code, is not forwarded; only the URL is reported.
        CacheRegistry.onResponseHeadersEnd(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void responseHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.responseHeadersStart(call);
        CacheRegistry.onResponseHeadersStart(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startTime = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // The TLS handshake details stay with the base class; only the URL is reported.
        CacheRegistry.onSecureConnectEnd(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void secureConnectStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.secureConnectStart(call);
        // Secure connect events fire only for HTTPS connections, between connectStart and
        // connectEnd, so plain HTTP calls produce no such reports.
        CacheRegistry.onSecureConnectStart(this.url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
