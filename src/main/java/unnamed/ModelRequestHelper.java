/*
 * Builds a JSON request body through an optional caller callback, sends it through the HTTP client
 * of the given BaseRequestHelper to a URL derived from the key, and reports the outcome to one
 * result callback. A successful response is mapped by Gson onto the caller's BaseModel subclass
 * and marked successful. A YGServerError becomes an empty instance of that class that carries the
 * server's error code and is marked unsuccessful. Any other failure yields
 * ResponseWrapper.error(). createJsonResult runs before the request is built, so the body callback
 * runs synchronously inside sendRequest.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yao.guang.base.net.BaseModel;
import com.yao.guang.base.net.YGServerError;

import org.json.JSONObject;

/** 基于 Model 的协议解析和请求框架 */
public class ModelRequestHelper {

    /**
     * 发送服务端请求，请求参数体由 bodyCallback 填充到json中
     *
     * @param bodyCallback 填充请求json体的回调，可空
     * @param timeout 请求超时时间
     * @param callback 通信回调方法
     * @param container 响应数据容器class
     * @param <T> 数据业务类型
     */
    public static <T extends BaseModel> void sendRequest(BaseRequestHelper requestHelper, Object requestData, int timeout, String key,
                                                         Class<T> container, @Nullable Callback3<JSONObject> bodyCallback,
                                                         @NonNull Callback3<ResponseWrapper<T>> callback) {
        long startTime = System.currentTimeMillis();
        // The URL is the key passed through encryptWithSecret, and the body is filled here, before
        // the listeners are attached and execute() is called, so the request carries whatever
        // bodyCallback has put into the JSON by then.
        requestHelper.getHttpClient().setUrl(requestHelper.encryptWithSecret(key)).setBody(createJsonResult(bodyCallback))
                .setSuccessListener(new RequestCallbacks.SuccessCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        long startTime = System.currentTimeMillis();
                        // The listener receives an untyped Object, which is cast to JSONObject
                        // here, outside the try block in parseResponse.
                        parseResponse((JSONObject) response);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548662L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void parseResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        try {
                            Gson defaultGson = new GsonBuilder().create();
                            // Gson maps the whole response JSON onto the container class, so only
                            // fields declared on that class are kept.
                            T bodyResult = defaultGson.fromJson(response.toString(), container);
                            // The success flag is set to true for any response that parses,
                            // whatever the body contains, so callers must tell business outcomes
                            // apart by other fields.
                            bodyResult.setSuccess(true);
                            callback.accept(ResponseWrapper.success(container.cast(bodyResult)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Because callback.accept sits inside the try, an exception thrown by
                            // the callback itself also lands here, and the callback is then
                            // invoked a second time with ResponseWrapper.error().
                            callback.accept(ResponseWrapper.error());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548662L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).setErrorListener(new RequestCallbacks.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        // Server-reported errors are delivered through ResponseWrapper.success
                        // rather than error, so callers receive a model with success=false and the
                        // server's error code.
                        if (error instanceof YGServerError) {
                            try {
                                YGServerError serverError = (YGServerError) error;
                                // newInstance needs an accessible no-argument constructor on the
                                // container class; without one, the reflective exception is
                                // printed and control falls through to the generic error below.
                                T bodyResult = container.newInstance();
                                bodyResult.setCode(serverError.getErrorCode());
                                bodyResult.setSuccess(false);
                                callback.accept(ResponseWrapper.success(container.cast(bodyResult)));
                                // Returning here skips the generic error callback, so the callback
                                // fires only once for a server error.
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for any VolleyError that is not a YGServerError, or when
                        // creating the model reflectively failed.
                        callback.accept(ResponseWrapper.error());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548662L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).setMethod(timeout).build().execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static <T> void fetchData(Object requestData, String key, Class<T> container,
                                     Callback3<JSONObject> bodyCallback, Callback3<ResponseWrapper<T>> callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns a fresh, non-null JSONObject; with no callback, the body is the empty object
     * {}.
     */
    private static JSONObject createJsonResult(@Nullable Callback3<JSONObject> bodyCallback) {
        long startTime = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        if (bodyCallback == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548662L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return body;
        }
        try {
            // Exceptions from the callback are printed and swallowed, so the request still goes
            // out with whatever fields were put before the throw. For example, a callback that
            // puts "a" and then throws produces a body holding only "a".
            bodyCallback.accept(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }
}
