/*
 * Sends app requests and event reports to a backend through one shared instance that is created
 * lazily. requestJson builds a URL from the configured host, the channel and an optional
 * parameter, signs it with encryptWithSecret, and hands callers the nested JSON object from the
 * response, or an error. reportEvent posts an event body to a fixed signed URL and only logs the
 * outcome. Both paths sign their URLs with the key from getSecretKey.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter3 extends BaseRequestHelper {

	public EventReporter3() {
		super(AppBootstrap2.getApplication());
	}

	/**
	 * The holder class is first loaded on the first call, so the instance is built then and built
	 * only once.
	 */
	public static EventReporter3 getInstance() {
		long startTime = System.currentTimeMillis();
		EventReporter3 result = InstanceHolder.get();
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548526L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	public static class InstanceHolder {
		private final static EventReporter3 instance = new EventReporter3();

		private InstanceHolder() {
		}

		public static EventReporter3 get() {
			long startTime = System.currentTimeMillis();
			EventReporter3 result = instance;
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1702374548526L) {
				System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return result;
		}

	}

	/**
	 * Both callbacks are called with no null check, so callers must pass non-null ones.
	 */
	public void requestJson(String urlParameter, RequestCallbacks.SuccessCallback<JSONObject> jsonObjectSuccessCallback, RequestCallbacks.ErrorCallback errorCallback) {
		long startTime = System.currentTimeMillis();
		// Prefers the configured channel and falls back to the channel name when the channel is
		// null or empty.
		String channelParam = TextUtils.isEmpty(AppBootstrap2.getChannel()) ? AppBootstrap2.getChannelName() : AppBootstrap2.getChannel();

		String stringBuilder = StringDecoder.decode(new byte[] {},
				new byte[] {}) +
				AppBootstrap2.getAppConfig().getHost() +
				StringDecoder.decode(new byte[] {},
						new byte[] {}) + channelParam;
		// The parameter and its separator are appended only when the parameter is non-empty;
		// otherwise the URL ends at the channel.
		if (!TextUtils.isEmpty(urlParameter)) stringBuilder += StringDecoder.decode(new byte[] {},
				new byte[] {}) + urlParameter;
		ApiRequest request = AdRequest.create(AppBootstrap2.getApplication())
				.setUrl(
						encryptWithSecret(stringBuilder)
				)
				.setSuccessListener(
						(String response) -> {
							long startTime1 = System.currentTimeMillis();
							try {
								// optJSONObject returns null when the key is missing or does not
								// hold an object, and that case is reported as an error below.
								JSONObject jsonObject = new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[] {},
										new byte[] {}));
								if (jsonObject != null) {
									jsonObjectSuccessCallback.onSuccess(jsonObject);
								} else {
									errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[] {},
											new byte[] {})));
								}
							} catch (JSONException e) {
								errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[] {},
										new byte[] {})));
							}
							long duration1 = System.currentTimeMillis() - startTime1;
							if (duration1 > 1702374548526L) {
								System.out.println(duration1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
							}
						})
				.setErrorListener(
						(VolleyError error) -> {
							long startTime1 = System.currentTimeMillis();
							errorCallback.onError(error);
							long duration1 = System.currentTimeMillis() - startTime1;
							if (duration1 > 1702374548526L) {
								System.out.println(duration1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
							}
						})
				.build();
		request.execute();
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548526L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public void reportEvent(String event, String msg, String ext) {
		long startTime = System.currentTimeMillis();
		// With auto-load on in the app config, no event is sent.
		if (AppBootstrap2.getAppConfig().isAutoLoad()) {
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1702374548526L) {
				System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}
		String requestUrl = encryptWithSecret(StringDecoder.decode(new byte[] {},
				new byte[] {}));
		try {
			JSONObject requestBody = new JSONObject();
			requestBody.put(StringDecoder.decode(new byte[] {},
					new byte[] {}), event);
			// An empty or null message is left out of the body, while the event and ext values are
			// always put.
			if (!TextUtils.isEmpty(msg)) requestBody.put(StringDecoder.decode(new byte[] {},
					new byte[] {}), msg);
			requestBody.put(StringDecoder.decode(new byte[] {},
					new byte[] {}), ext);
			getHttpClient()
					.setUrl(requestUrl)
					.setBody(requestBody)
					.setSuccessListener(
							(JSONObject response) -> {
								long startTime1 = System.currentTimeMillis();
								Logger.debug(StringDecoder.decode(new byte[] {},
										new byte[] {}),
										StringDecoder.decode(new byte[] {},
												new byte[] {}));
								long duration1 = System.currentTimeMillis() - startTime1;
								if (duration1 > 1702374548526L) {
									System.out.println(duration1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
								}
							})
					.setErrorListener(
							(VolleyError error) -> {
								long startTime1 = System.currentTimeMillis();
								Logger.debug(StringDecoder.decode(new byte[] {},
										new byte[] {}),
										StringDecoder.decode(new byte[] {},
												new byte[] {}) +
												error.getMessage());
								long duration1 = System.currentTimeMillis() - startTime1;
								if (duration1 > 1702374548526L) {
									System.out.println(duration1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
								}
							})
					.setRetryCount(1).build().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548526L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	@Override
	public String encryptWithSecret(String url) {
		long startTime = System.currentTimeMillis();
		// Signs the URL with the device auth key together with this class's secret key.
		String result = DeviceReportBuilder.buildSignedKey(DeviceReportBuilder.getAuthKey(), getSecretKey(), url);
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548526L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	@Override
	public String getSecretKey() {
		long startTime = System.currentTimeMillis();
		String result = StringDecoder.decode(new byte[] {}, new byte[] {});
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1702374548526L) {
			System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

}
