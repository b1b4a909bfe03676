/*
 * Builds Volley requests that send a JSON body and deliver a JSONObject result, on top of the
 * shared ApiRequest3 base. A caller configures a JsonApiRequest.Builder, which forwards method,
 * URL, body, array params, retry settings and the error listener to an ApiRequest3.Builder helper
 * and keeps the response and cache listeners itself. build() hands the builder to the constructor,
 * which reads both through static accessors. buildRequest then creates a JsonObjectPostRequest
 * whose callbacks route into handleResponse or handleError; these log the request details and call
 * the success or error listener. The success listener set in the constructor feeds the cache
 * listener the object saved by the last buildParams call, and the response listener the parsed
 * reply.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds two JSON-typed listeners to the inherited ApiRequest3 state (method, url, defaultParams,
 * paramArray, retryPolicy, retryCount, successListener, errorListener); instances are made through
 * Builder.build().
 */
public final class JsonApiRequest extends ApiRequest3
{
	/**
	 * Receives the parsed server reply on success; it may be null, and the success path then skips
	 * it.
	 */
	private final RequestCallbacks.SuccessCallback<JSONObject> responseListener;

	/**
	 * Receives the stored params object rather than the server reply; null is allowed and skipped.
	 */
	private final RequestCallbacks.SuccessCallback<JSONObject> cacheListener;
	/**
	 * Holds the last value returned by buildParams; it stays null until buildParams runs on this
	 * instance, so the cache listener can be handed null.
	 */
	private JSONObject response;
	/**
	 * The listener references are copied into final fields, so calling the builder's listener
	 * setters afterwards does not change this request.
	 */
	public JsonApiRequest(JsonApiRequest.Builder builder)
	{
		// Base-class settings such as method, url and retry values come from the wrapped
		// ApiRequest3.Builder.
		super(JsonApiRequest.Builder.getHelper(builder));
		this.responseListener = JsonApiRequest.Builder.getResponseListener(builder);
		this.cacheListener = JsonApiRequest.Builder.getCacheListener(builder);
		// Overwrites the inherited successListener field, so handleResponse reaches both listeners
		// through this single callback.
		this.successListener = new RequestCallbacks.SuccessCallback()
		{
			// Hands the last built params to the cache listener, then the response to the response listener.
			public void dispatch(JSONObject json)
			{
				long startTime = System.currentTimeMillis();
				// Each listener is null-checked on its own, so either one can be left unset on the
				// builder.
				if (JsonApiRequest.getCacheListener(JsonApiRequest.this) != null)
					JsonApiRequest.getCacheListener(JsonApiRequest.this).onSuccess(JsonApiRequest.getResponse(JsonApiRequest.this));
				if (JsonApiRequest.getResponseListener(JsonApiRequest.this) != null)
					JsonApiRequest.getResponseListener(JsonApiRequest.this).onSuccess(json);
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1702374548630L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// Entry point for callers of the raw SuccessCallback type; the cast throws
			// ClassCastException for any non-null argument that is not a JSONObject.
			@Override
			public void onSuccess(Object json)
			{
				long startTime = System.currentTimeMillis();
				dispatch((JSONObject) json);
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1702374548630L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		};
	}

	/**
	 * Static accessor for the private field, used from the anonymous callback; it returns null
	 * before buildParams has run.
	 */
	public static JSONObject getResponse(JsonApiRequest request)
	{
		long startTime = System.currentTimeMillis();
		JSONObject response = request.response;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1702374548631L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return response;
	}

	/**
	 * Static read of the final responseListener field for the anonymous callback.
	 */
	public static RequestCallbacks.SuccessCallback getResponseListener(JsonApiRequest request)
	{
		long startTime = System.currentTimeMillis();
		RequestCallbacks.SuccessCallback<JSONObject> listener = request.responseListener;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1702374548631L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return listener;
	}

	public static RequestCallbacks.SuccessCallback getCacheListener(JsonApiRequest request)
	{
		long startTime = System.currentTimeMillis();
		RequestCallbacks.SuccessCallback<JSONObject> listener = request.cacheListener;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1702374548631L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return listener;
	}

	/**
	 * Called by the error lambda from buildRequest; it logs method, url, defaultParams, tag and
	 * the error message, using an empty string for null params or a null error, then forwards the
	 * same error object.
	 */
	private void handleError(String tag, VolleyError error)
	{
		long startTime = System.currentTimeMillis();
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.defaultParams != null ? this.defaultParams.toString() : ""));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Without an error listener the failure is only logged.
		if (this.errorListener != null)
			this.errorListener.onError(error);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1702374548631L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Called by the success lambda from buildRequest with the parsed reply; after the same log
	 * block it invokes successListener, which the constructor set to the dispatching callback.
	 */
	private void handleResponse(String tag, JSONObject json)
	{
		long startTime = System.currentTimeMillis();
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.defaultParams != null ? this.defaultParams.toString() : ""));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (json != null ? json.toString() : ""));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (this.successListener != null)
			this.successListener.onSuccess(json);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1702374548631L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Creates the Volley request for one call: tag and body come from the caller, everything else
	 * from inherited fields. The request is only returned, not queued.
	 */
	@Override
	public Request<?> buildRequest(String tag, JSONObject body)
	{
		long startTime = System.currentTimeMillis();
		// Both lambdas capture tag so the log lines in handleResponse and handleError identify
		// which call finished; retryCount goes to JsonObjectPostRequest apart from the retry
		// policy set below.
		Request<JSONObject> request = new JsonObjectPostRequest(this.method, this.url, body, tag, json -> handleResponse(tag, json),
				error -> handleError(tag, error), this.retryCount);
		DefaultRetryPolicy retryPolicy = this.retryPolicy;
		// With no configured policy the request gets DefaultRetryPolicy(initialTimeoutMs 30000,
		// maxNumRetries 0, backoffMultiplier 1.0). For example, a server that takes 31 s yields
		// one timeout error and no resend.
		if (retryPolicy != null)
			request.setRetryPolicy(retryPolicy);
		else
			request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
		// When a JSON array is set, it is logged instead of defaultParams.
		if (this.paramArray != null)
			Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.paramArray.toString());
		else
			Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.defaultParams != null ? this.defaultParams.toString() : ""));
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
		Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1702374548631L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return request;
	}

	/**
	 * Delegates to the base implementation and keeps its result for the success callback to pass
	 * to the cache listener; each call overwrites the previous value.
	 */
	@Override
	public JSONObject buildParams()
	{
		long startTime = System.currentTimeMillis();
		this.response = super.buildParams();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1702374548631L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return this.response;
	}

	/**
	 * Collects settings before construction: base-class settings go straight into the
	 * ApiRequest3.Builder helper, while the two JSON listeners are kept here for the
	 * JsonApiRequest constructor to read.
	 */
	public static class Builder
	{
		private final ApiRequest3.Builder helper;
		private RequestCallbacks.SuccessCallback<JSONObject> responseListener;
		private RequestCallbacks.SuccessCallback<JSONObject> cacheListener;
		public Builder(Context context)
		{
			// One helper per Builder, created from the Context; every build() call passes this
			// same helper to the new request.
			this.helper = ApiRequest3.builder(context);
		}

		public JsonApiRequest.Builder setBody(JSONObject body)
		{
			long startTime = System.currentTimeMillis();
			this.helper.setBody(body);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		/**
		 * The cache listener is called before the response listener on success and receives the
		 * buildParams result, not the reply.
		 */
		public JsonApiRequest.Builder setCacheListener(RequestCallbacks.SuccessCallback<JSONObject> listener)
		{
			long startTime = System.currentTimeMillis();
			this.cacheListener = listener;
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public JsonApiRequest.Builder setErrorListener(RequestCallbacks.ErrorCallback listener)
		{
			long startTime = System.currentTimeMillis();
			this.helper.setErrorListener(listener);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		/**
		 * The array is stored as the helper's paramArray, which buildRequest logs in place of
		 * defaultParams.
		 */
		public JsonApiRequest.Builder setJsonArray(JSONArray array)
		{
			long startTime = System.currentTimeMillis();
			this.helper.setParamArray(array);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public JsonApiRequest.Builder setMethod(int method)
		{
			long startTime = System.currentTimeMillis();
			this.helper.setMethod(method);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public JsonApiRequest.Builder setResponseListener(RequestCallbacks.SuccessCallback<JSONObject> listener)
		{
			long startTime = System.currentTimeMillis();
			this.responseListener = listener;
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		/**
		 * buildRequest falls back to a 30000 ms, zero-retry policy only when the request's
		 * retryPolicy is null.
		 */
		public JsonApiRequest.Builder setRetryPolicy(DefaultRetryPolicy retryPolicy)
		{
			long startTime = System.currentTimeMillis();
			this.helper.setRetryPolicy(retryPolicy);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		/**
		 * This count is separate from the retry policy; buildRequest passes the inherited
		 * retryCount to JsonObjectPostRequest rather than to DefaultRetryPolicy.
		 */
		public JsonApiRequest.Builder setRetryCount(int retryCount)
		{
			long startTime = System.currentTimeMillis();
			this.helper.setRetryCount(retryCount);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public JsonApiRequest.Builder setUrl(String url)
		{
			long startTime = System.currentTimeMillis();
			this.helper.setUrl(url);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		/**
		 * Listeners must be set before this call, because the constructor copies them; later
		 * listener setter calls only affect requests built afterwards.
		 */
		public JsonApiRequest build()
		{
			long startTime = System.currentTimeMillis();
			JsonApiRequest request = new JsonApiRequest(this);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return request;
		}

		/**
		 * These static accessors let the JsonApiRequest constructor read the builder's private
		 * fields.
		 */
		public static ApiRequest3.Builder getHelper(JsonApiRequest.Builder builder)
		{
			long startTime = System.currentTimeMillis();
			ApiRequest3.Builder helper = builder.helper;
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return helper;

		}

		public static RequestCallbacks.SuccessCallback getCacheListener(JsonApiRequest.Builder builder)
		{
			long startTime = System.currentTimeMillis();
			RequestCallbacks.SuccessCallback<JSONObject> listener = builder.cacheListener;
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return listener;
		}

		public static RequestCallbacks.SuccessCallback getResponseListener(JsonApiRequest.Builder builder)
		{
			long startTime = System.currentTimeMillis();
			RequestCallbacks.SuccessCallback<JSONObject> listener = builder.responseListener;
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1702374548630L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return listener;
		}
	}
}
