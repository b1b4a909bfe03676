/*
 * Reports an ad's price through a callback. For a loader of ad type 5, fetchIdFor passes its ecpm
 * to AdRevenueTracker and forwards the returned price as a string. A null loader or any other type
 * returns without calling back, and fetchId never calls back.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

public class PriceAdTask implements AdCounter {

    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 广告计价(通过回调方式)
     * @param loaderHost 广告加载器
     * @param adCallback 计价结果回调
     */
    @Override
    public void fetchIdFor(AdLoader loaderHost, final AdCounter.AdProviderCallback adCallback) {
        long entryTime = System.currentTimeMillis();
        // A null loader ends the call before any tracker work, so adCallback is never invoked.
        if (loaderHost == null) {
            long elapsed2 = System.currentTimeMillis() - entryTime;
            if (elapsed2 > 1702374548437L)
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only type 5 is priced; any other type falls through to the end without a result.
        if (loaderHost.getAdType() == 5) {
            // Read before the tracker call so the lambda can log it with the price.
            String description = loaderHost.getDescription();
            // 异步取得价格后再回调
            AdRevenueTracker.getInstance().deliverDecimal(loaderHost.getEcpm(), price -> {
                long entryTime2 = System.currentTimeMillis();
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + price.toString());
                adCallback.onResult(price.toString());
                long elapsed3 = System.currentTimeMillis() - entryTime2;
                if (elapsed3 > 1702374548437L)
                    System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
        long elapsed2 = System.currentTimeMillis() - entryTime;
        if (elapsed2 > 1702374548437L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Has no loader to price and never calls adCallback.
     */
    @Override
    public void fetchId(final AdCounter.AdProviderCallback adCallback) {
        long entryTime = System.currentTimeMillis();
        long elapsed2 = System.currentTimeMillis() - entryTime;
        if (elapsed2 > 1702374548437L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getPlatformName() {
        long entryTime = System.currentTimeMillis();
        long elapsed2 = System.currentTimeMillis() - entryTime;
        if (elapsed2 > 1702374548437L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 6;
    }
}
