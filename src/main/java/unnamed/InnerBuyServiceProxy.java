package unnamed;

import android.app.Activity;
import android.app.Application;

import com.yao.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class InnerBuyServiceProxy extends AppContextProvider3 implements InnerBuyFeature {

    private InnerBuyManager service;

    @Override
    public void queryProductList(ResultCallback3<FunctionInnerBuy.ProductListResult> resultCallback) {
        long startTime = System.currentTimeMillis();
        service.queryProductList(resultCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderList(@FunctionInnerBuy.CommodityType String commodityType, ResultCallback3<JSONArray> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.queryOrderList(commodityType, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestPayToken(String productName, ResultCallback3<String> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.requestPayToken(productName, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserId(String userId) {
        long startTime = System.currentTimeMillis();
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
        String userId = service.getUserId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    @Override
    public void queryBuyRecords(ResultCallback3<JSONArray> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.queryBuyRecords(resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void purchaseProduct(Activity activity, int productType, FunctionInnerBuy.ProductInfo productInfo,
            ResultCallback3<FunctionInnerBuy.PurchaseResult> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.purchaseProduct(activity, productType, productInfo, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryProductPrice(FunctionInnerBuy.ProductInfo productInfo, ResultCallback3<FunctionInnerBuy.PurchaseResult> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.queryProductPrice(productInfo, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        super.setApplication(application);
        this.service = new InnerBuyManager(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestPurchase(FunctionInnerBuy.ProductInfo productInfo, ResultCallback3<FunctionInnerBuy.PurchaseResult> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.requestPurchase(productInfo, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderStatus(String orderId, ResultCallback3<FunctionInnerBuy.OrderStatus> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.queryOrderStatus(orderId, resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryVipProducts(ResultCallback3<JSONArray> resultCallback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        service.queryVipProducts(resultCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
