/*
 * Declares the in-app purchase contract: member and product queries, token checks, payment, and
 * order lookups. Each reports through a result callback, and most also take an error callback. The
 * nested holders carry member info, products, pay results and order status between the caller and
 * the implementation.
 */
package com.yao.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.ErrorCallback;
import unnamed.ResultCallback3;

/**
 * 内购（会员）功能
 */
public interface FunctionInnerBuy {

    /**
     * Takes only a result callback, unlike the other queries.
     */
    void queryMemberInfo(ResultCallback3<MemberInfo> callback);

    /**
     * Asks for the product list for a given token, while queryDefaultProductList asks without one.
     */
    void queryProductList(String token, ResultCallback3<JSONArray> callback, ErrorCallback errorCallback);

    void queryDefaultProductList(ResultCallback3<JSONArray> callback, ErrorCallback errorCallback);

    /**
     * A successful check delivers a String result, and a failed one goes to the separate failure
     * callback.
     */
    void verifyToken(String token, ResultCallback3<String> success, ErrorCallback failure);

    void setUserId(String userId);

    String getUserId();

    void queryOrderList(ResultCallback3<JSONArray> callback, ErrorCallback errorCallback);

    /**
     * @param mode 0、1 支付宝，2 微信
     */
    void pay(Activity activity, int mode, ProductInfo product, ResultCallback3<PayResult> callback, ErrorCallback errorCallback);

    /**
     * Same arguments as pay, minus the Activity and the mode; how the screen and channel are
     * chosen is left to the implementation.
     */
    void payWithTopActivity(ProductInfo product, ResultCallback3<PayResult> callback, ErrorCallback errorCallback);

    void payWithApp(ProductInfo product, ResultCallback3<PayResult> callback, ErrorCallback errorCallback);

    /**
     * Looks up one order by its id, such as the id a PayResult carries.
     */
    void queryOrderStatus(String orderId, ResultCallback3<OrderStatus> callback, ErrorCallback errorCallback);

    /**
     * Expiry can be read and written, but the token only has a setter here.
     */
    class MemberInfo {
        private long expireTime;
        private String token;

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Declares getters but no setters, so instances reach callers already filled.
     */
    class ProductInfo {
        private String productId;
        private int productType;
        private String extra;

        public String getProductId() {
            return productId;
        }

        public int getProductType() {
            return productType;
        }

        public String getExtra() {
            return extra;
        }
    }

    class PayResult {
        private String orderId;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    class OrderStatus {
        private String orderId;
        private int status;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
