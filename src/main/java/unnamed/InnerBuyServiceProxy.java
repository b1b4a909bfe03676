/*
 * Forwards each in-app purchase operation to one InnerBuyManager and times every call. The
 * operations are the membership lookup, product and order queries, the token check, the user id
 * and the several payment entry points. The manager is created in setApplication, so that call
 * must come first; any other method called before it dereferences a null field. Each method reads
 * the clock, makes its single delegate call, and prints the elapsed milliseconds with a decoded
 * suffix only when the duration is above a fixed limit. Results and errors reach the caller only
 * through the callbacks handed straight to the manager, and getUserId is the one method that
 * returns a value.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.yao.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class InnerBuyServiceProxy extends AppContextProvider3 implements InnerBuyFeature {

    /**
     * Null until setApplication runs, and replaced with a fresh manager each time setApplication
     * is called again.
     */
    private InnerBuyManager service;

    @Override
    public void queryMemberInfo(ResultCallback3<FunctionInnerBuy.MemberInfo> resultCallback) {
        // The measured span ends when the delegate call returns, so any later invocation of the
        // callbacks is not included.
        long startTime = System.currentTimeMillis();
        service.queryMemberInfo(resultCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        // Prints only when the measured duration exceeds this fixed limit; otherwise the timing
        // has no visible effect.
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryProductList(String token, ResultCallback3<JSONArray> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // The token and both callbacks are passed through untouched, and an exception thrown
        // synchronously by the manager propagates out and skips the timing print.
        service.queryProductList(token, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void verifyToken(String productName, ResultCallback3<String> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.verifyToken(productName, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserId(String userId) {
        long startTime = System.currentTimeMillis();
        // No check is made on userId, so null or empty values reach the manager as given.
        service.setUserId(userId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getUserId() {
        long startTime = System.currentTimeMillis();
        // The value is captured before timing ends so that it can be returned after the optional
        // print.
        String userId = service.getUserId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    @Override
    public void queryOrderList(ResultCallback3<JSONArray> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.queryOrderList(resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pay(Activity activity, int productType, FunctionInnerBuy.ProductInfo productInfo,
            ResultCallback3<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // Unlike payWithTopActivity and payWithApp, which pass only the product and callbacks,
        // this entry point takes the caller's Activity and the product type.
        service.pay(activity, productType, productInfo, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payWithTopActivity(FunctionInnerBuy.ProductInfo productInfo, ResultCallback3<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.payWithTopActivity(productInfo, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // The base class receives the application first, then the manager is built from the same
        // instance; after this, every delegating method has a non-null target.
        super.setApplication(application);
        this.service = new InnerBuyManager(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payWithApp(FunctionInnerBuy.ProductInfo productInfo, ResultCallback3<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.payWithApp(productInfo, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderStatus(String orderId, ResultCallback3<FunctionInnerBuy.OrderStatus> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // orderId is forwarded unchecked, and the status arrives only through resultCallback.
        service.queryOrderStatus(orderId, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryDefaultProductList(ResultCallback3<JSONArray> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // Takes no token, unlike queryProductList, and otherwise delegates the same way.
        service.queryDefaultProductList(resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
