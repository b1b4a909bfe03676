/*
 * Singleton request helper for statistics calls, built lazily on the bootstrap's application.
 * reportScore puts the score into a JSON body and sends it through the base class's HTTP client;
 * the endpoint, the body key and the secret key are all produced at runtime by StringDecoder.
 */
package com.syvetor.basis.statistics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppBootstrap2;
import unnamed.BaseRequestHelper;
import unnamed.RequestCallbacks;
import unnamed.StringDecoder;

/**
 * 统计相关的接口请求
 */
public class StatisticNetModel extends BaseRequestHelper {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built object.
     */
    private static volatile StatisticNetModel instance;

    private StatisticNetModel(Context context) {
        super(context);
    }

    public static StatisticNetModel getInstance() {
        if (instance == null) {
            synchronized (StatisticNetModel.class) {
                if (instance == null) {
                    instance = new StatisticNetModel(AppBootstrap2.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * 上报分数，成功后由调用方记下已上报的分数
     */
    public void reportScore(int score, RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                            RequestCallbacks.ErrorCallback errorCallback) throws JSONException {
        JSONObject body = new JSONObject();
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), score);
        // Results arrive only through the two callbacks; nothing is returned.
        getHttpClient()
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setBody(body)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .build()
                .execute();
    }

    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
