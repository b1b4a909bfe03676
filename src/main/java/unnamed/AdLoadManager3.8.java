package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.Observable;
import java.util.Observer;

public abstract class AdLoadManager3 extends AdLoaderChain2 implements Observer {
    @Override
    public void update(Observable o, Object arg) {
        long _t = System.currentTimeMillis();

        if (!(arg instanceof AdEntry)) {
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdEntry entry = (AdEntry)arg;
        String topic = entry.placementId;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(topic)) {

            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

            if(preloadEnabled){
                postRefresh();
            }else {
                postRefresh2();
            }

            loadNextAd();

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(topic)) {

            PriceInfo h = entry.priceInfo;
            appendResponseLog(h);
            handleResponse(h);

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(topic)) {

            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.bidPrice);
            ThreadPoster.postToMainThread(() -> handleResult(entry));

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(topic)) {

            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

            if(preloadEnabled){
                postRefresh();
            }else {
                postRefresh2();
            }

        }

        // Report the handling time when it exceeds the threshold
        long _t2 = System.currentTimeMillis();
        if(_t2 - _t > 1702374548357L){
            System.out.println((_t2 - _t) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void handleAdLoaders(AdLoader first, AdLoader second);

}
