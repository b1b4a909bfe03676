package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager2 {

    private static final int BATCH_SIZE = 32;

    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_LOADING = 2;
    private static final int FLAG_CACHED = 4;
    private static final int FLAG_BANNER = 8;
    private static final int FLAG_RELEASED = 256;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    private Context context;
    private TextHolder configBean;
    private List<AdListener3> listeners = new CopyOnWriteArrayList<>();
    private final String adId;
    private String adSource;
    private final String positionId;


    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private long elapsedTime2;
    private long loadStartTime;


    private String logTag;
    private CompositeAdListener adListener;

    private final Handler mainHandler;
    private final AtomicBoolean cancelled2;
    public volatile boolean cancelled3;
    private AdRecord adStrategy;
    private AdCallback adCallback;
    private AdLoader currentLoader2;

    private final AdPositionController adReporter;



    public void countLoad(String adCoo2) {
        CacheRecord entry = getOrCreateEntry(adCoo2);
        entry.setPageCount(entry.getPageCount() + 1);
    }

    public Double getBidLimitEcpm() {
        if(highEcpmItem == null){
            return null;
        }
        Double bidLimitEcpm = highEcpmItem.bidLimitEcpm;
        return bidLimitEcpm;
    }


    public void bindLoader(String adCoo, AdLoader loader) {
        getConfig().bind(adCoo, loader);
    }

    public AdListener5 getCache() {
        return adListener;
    }

    public boolean isReady() {
        return hasFlag(16);
    }

    public void loadAd(Activity activity, AdCallback callback) {
        requestAd(activity, -1, callback);
    }

    public String getCacheKey2() {
        return logTag;
    }
    public void release(){
        resetRetryCount();
        orFlags(FLAG_RELEASED);
        orFlags(FLAG_LOADING);
        startLoad2();
    }




    public void setConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig, long lastTime, long loadStartTime) {
        resetRetryCount();
        orFlags(64);
        this.highEcpmItem = positionConfig;
        this.elapsedTime2 = lastTime;
        this.loadStartTime = loadStartTime;

        startLoad2();
    }

    public int getHitCount(String adCoo) {
        CacheRecord entry = getOrCreateEntry(adCoo);
        return entry.getHits();
    }

    public ResponseRecord getPageStore() {
        return adReporter.getState();
    }


    public static class AdRequestCallback implements AdLoadCallback2 {
        private final String adRequestKey;
        private final AdLoadManager2 owner;


        public AdRequestCallback(AdLoadManager2 adLoadManager2,String string){
            adRequestKey=string;
            this.owner = adLoadManager2;
        }

        private void notifyFailed(String errorMessage) {
            owner.appendLog(errorMessage);
            if (AdLoadManager2.getAdListener(owner) != null) {
                AdLoadManager2.getAdListener(owner).onAdFailed(errorMessage);
            }
        }
        private void failAndNotify() {
            if (owner.isAdAllowed()) {
                Logger.info(AdLoadManager2.getTag(owner),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                owner.reloadAd(adRequestKey);
            }
            if (AdLoadManager2.getAdListener(owner) != null) {
                AdLoadManager2.getAdListener(owner)
                        .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager2.getPositionId(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager2.getErrorDetail(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        private void notifyFailure(PositionConfigBean adProvider) {
            owner.appendLog(adProvider.getAdPosName());
            if (AdLoadManager2.getAdListener(owner) != null) {
                AdLoadManager2.getAdListener(owner)
                        .onAdFailed(adProvider.getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public AdLoadManager2(Context context, @NonNull TextHolder configBean, AdCallback wrapper) {
        this(context, configBean, wrapper, null);
    }

    public AdLoadManager2(Context context, @NonNull TextHolder configBean, AdCallback wrapper,AdListener3 listener) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // A known configured id is mapped to its position id; otherwise the text is the position id itself.
        if (AdConfigManager3.getInstance().containsPosition(configBean.getText())) {
            this.adId = configBean.getText();
            this.positionId = AdConfigManager3.getInstance().getPositionId(adId);
        } else {
            this.adId = null;
            this.positionId = configBean.getText();
        }
        this.adCallback = wrapper;
        addListener(listener);
        this.configBean = configBean;
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId;
        this.cancelled2 = new AtomicBoolean(false);

        this.adReporter = new AdPositionController(positionId);
        this.cancelled3 = false;
    }

    public final static class AdCallbackWrapper {
        private final AdLoadManager2 manager;

        public AdCallbackWrapper(AdLoadManager2 manager) {
            this.manager = manager;
        }

        public void clearPage() {
            AdLoadManager2.getAdReporter(manager).setStrategyAuto();
        }

        public void onPageLoaded(ConfigResolver.ResolvedResult page) {
            AdLoadManager2.getAdReporter(manager).saveToken(page);
        }

        public boolean canLoad() {
            return AdLoadManager2.isLoading(manager);
        }

        public void updatePrice(double price, String source, String adCoo2) {
            CacheRecord entry = manager.getOrCreateEntry(adCoo2);
            ItemRecord payload = entry.getPayload();
            if (payload != null) {
                payload.setRatio(price);
                payload.setPrice(price);
                payload.setSource(source);
                payload.setTag(source);
            }

        }

        public void refreshPage() {
            AdLoadManager2.getAdReporter(manager).setStrategyManual();
        }
    }

}
