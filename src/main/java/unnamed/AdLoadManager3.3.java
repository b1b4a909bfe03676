package unnamed;
import android.os.Message;

import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadManager3 extends AdLoaderChain2 implements Observer {
    private static final int MSG_RELOAD = 1;
    private static final int RETRY_LIMIT = 25;
    public AdLoader currentLoader;
    private double floorPrice2 = -1;
    public boolean isPaused;
    public boolean autoRefill2;
    private AdLoader cachedLoader;
    public boolean isAdPending;
    public boolean fallbackPending;
    private boolean shouldReload;

    private void sendDelayedLoad(AdLoader loader){

        long start = System.currentTimeMillis();
        Message message = Message.obtain(loadHandler, MSG_RELOAD, loader);
        loadHandler.sendMessageDelayed(message, expireTime);

        long cost = System.currentTimeMillis() - start;
        if(cost > 1702374548357L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void processLoadResult(){

        long start = System.currentTimeMillis();
        if(isAdPending){
            Logger.info(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(getAdSource() != null) getAdSource().notifyLoaded(size);

            long cost = System.currentTimeMillis() - start;
            if(cost > 1702374548357L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if(!isPaused && !isReloadable()){
            Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

            long cost = System.currentTimeMillis() - start;
            if(cost > 1702374548357L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger.info(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        AdLoader bestLoader = findBestLoader();
        AdLoader lowestLoader = findBestAd();

        if (lowestLoader != null) {
            Logger.info(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lowestLoader.getPlacementId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + lowestLoader.getPrice());
        } else {
            Logger.info(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        boolean canLoad = false;
        boolean preferCurrent = false;
        if(!autoRefill2){
            Logger.debug(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            double price;
            if(floorPrice2 >= 0 && lowestLoader != null && ((price = lowestLoader.getPrice()) >= floorPrice2)){
                Logger.info(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorPrice2
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                canLoad = true;

            }

            if (!canLoad) {
                Logger.debug(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long cost = System.currentTimeMillis() - start;
                if(cost > 1702374548357L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }else if(bestLoader != null && !fallbackPending && currentLoader.getFloorPrice() > bestLoader.getPrice()){
            Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getFloorPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            preferCurrent = true;
        } else if (bestLoader == null) {
            Logger.debug(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if(preferCurrent){
            Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getFloorPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            loaded = true;

            AdLoaderChain2 parent = currentLoader.getParentNode();
            if(parent != null){
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                parent.removeLoadedNodeNoCallback(currentLoader, false);
            }
            moveToHead(currentLoader);

        }else if(canLoad){

            if(lowestLoader.isBidding() && lowestLoader.isValid()){
                shouldReload = true;
            }

            moveToHead(lowestLoader);

        }else {

            if(!canContinueLoading() && !isPaused){
                Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                long cost = System.currentTimeMillis() - start;
                if(cost > 1702374548357L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if(lowestLoader != null) {
                Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                if(autoRefill2 && fallbackPending){
                    Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                    if (lowestLoader.isBidding() && lowestLoader.isValid()) {
                        shouldReload = true;
                    }

                    moveToHead(lowestLoader);

                }else{
                    Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lowestLoader.getPrice()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getPrice(), bidding);

                    if (lowestLoader.getPrice() >= this.currentLoader.getPrice()) {
                        Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                        if (lowestLoader.isBidding() && lowestLoader.isValid()) {
                            shouldReload = true;
                        }

                        moveToHead(lowestLoader);

                    } else {
                        Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                        loaded = true;

                        if(currentLoader != null){
                            AdLoaderChain2 parent = currentLoader.getParentNode();
                            if(parent != null){
                                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                parent.removeLoadedNodeNoCallback(currentLoader, false);
                            }
                        }
                        moveToHead(currentLoader);

                    }
                }


            }else{
                Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                if(fallbackPending){
                    doInvalidate();

                    long cost = System.currentTimeMillis() - start;
                    if(cost > 1702374548357L){
                        System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                Logger.infoWithFile(TAG, placementId + StringDecoder.decode(new byte[]{}, new byte[]{})+retryLimit, bidding);

                loaded = true;

                if(currentLoader != null){
                    AdLoaderChain2 parent = currentLoader.getParentNode();
                    if(parent != null){
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        parent.removeLoadedNodeNoCallback(currentLoader, false);
                    }
                }
                moveToHead(currentLoader);
            }
        }


        if(shouldReload){
            loaded = findBestAd() != null;

            AdLoader bestLoader2 = getCachedAd();
            if(bestLoader2 instanceof AbstractPriceAdLoader && bestLoader2.isBidding() && bestLoader2.isValid()){
                cachedLoader = bestLoader2;
            }
        }

        refreshAdDisplay();

        long cost = System.currentTimeMillis() - start;
        if(cost > 1702374548357L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
