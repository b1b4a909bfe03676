/*
 * Proceeds with each request unchanged. Unless its cache-type header equals the decimal ordinal of
 * CacheType.NORMAL, the response is returned as a fresh copy built through newBuilder.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.CacheType;

public class CacheHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheType = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Response response = chain.proceed(request);

        // isEmpty covers a missing header, which Request.header returns as null.
        if (!TextUtils.isEmpty(cacheType) && cacheType.equals(CacheType.NORMAL.ordinal() + "")) {
            // 普通缓存类型，原样返回
            return response;
        }

        return response.newBuilder().build();
    }
}
