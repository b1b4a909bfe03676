/*
 * Builds and runs a string-valued GET request for an ad API on top of a generic ApiRequest base. A
 * caller gets a Builder from create, which ties it to the shared request queue for the given
 * Context. The caller sets the inherited url field and calls build or buildAdRequest, which
 * rejects a missing url. createRequest then wires Volley's success and error paths into
 * handleSuccess and handleError. Each handler can log the call's details and then passes the
 * result to whichever listener the base class holds. Every method is wrapped in the same
 * elapsed-time check.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Concrete request whose response body is delivered as a String; the url, params, listener and
 * errorListener fields it reads come from ApiRequest.
 */
public final class AdRequest extends ApiRequest<AdRequest, String> {

    public AdRequest(ApiRequest.Builder<AdRequest, String> builder) {
        super(builder);
    }

    /**
     * Every builder from here shares the queue returned for this Context rather than creating its
     * own queue.
     */
    public static ApiRequest.Builder<AdRequest, String> create(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            return new Builder(context, RequestQueues.getSharedQueue(context));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            // The finally block runs whether the body returns or throws. It measures wall-clock
            // time with System.currentTimeMillis and prints only when the elapsed time exceeds the
            // fixed limit. The same wrapper appears in every method in both files.
            if (elapsed > 1702374548658L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Request<?> createRequest(final String method, final JSONObject params) {
        long startTime = System.currentTimeMillis();
        try {
            // Both lambdas capture the method name, so the handlers can report which call produced
            // the response or the error.
            RequestCallbacks.SuccessCallback<String> successCallback = response -> handleSuccess(method, response);
            RequestCallbacks.ErrorCallback errorCallback = error -> handleError(method, error);
            // The request is always a GET to the url set on the builder; Volley later calls
            // exactly one of the two callbacks for it.
            return new AdJsonRequest(Request.Method.GET, url, successCallback, errorCallback);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548658L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleError(String method, VolleyError error) {
        long startTime = System.currentTimeMillis();
        try {

            // All diagnostic output is skipped unless Logger reports that logging is on, so the
            // string building costs nothing otherwise.
            if (Logger.isEnabled()) {
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                // A null params field is logged as an empty string instead of throwing.
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
                // A null error is logged as an empty string, so the logging can't fail before the
                // listener is called.
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The field is read once into a local, so the null check and the call below use the
            // same reference even if the field is reassigned meanwhile. With no error listener
            // set, the error is dropped after logging.
            RequestCallbacks.ErrorCallback errCbk = errorListener;
            if (errCbk != null) {
                errCbk.onError(error);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548658L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleSuccess(String method, String response) {
        long startTime = System.currentTimeMillis();
        try {

            if (Logger.isEnabled()) {
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
                // A null response is logged as empty, but it is still passed unchanged to the
                // listener below.
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response : ""));
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The success listener is copied once for the same reason as in handleError; with none
            // set, the response is only logged.
            RequestCallbacks.SuccessCallback<String> succCbk = listener;
            if (succCbk != null) {
                succCbk.onSuccess(response);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548658L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builder that produces AdRequest instances; context and queue go to the base builder.
     */
    public static class Builder extends ApiRequest.Builder<AdRequest, String> {

        public Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public AdRequest buildAdRequest() {
            long startTime = System.currentTimeMillis();
            try {
                // The url is the only field checked here; a builder whose url was never set fails
                // with IllegalArgumentException instead of building a request with no target.
                if (url == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return new AdRequest(this);
            } finally {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548658L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public ApiRequest build() {
            long startTime = System.currentTimeMillis();
            try {
                return buildAdRequest();
            } finally {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548658L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
