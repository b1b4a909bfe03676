package unnamed;
import android.content.Context;
import android.os.SystemClock;

public class AdLoadManager2 {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private String adSource;

    private AdLoaderChain2 adNode;

    public String adPosition;

    private long expireTime;

    // State bits
    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_CACHED = 1 << 2;
    private static final int FLAG_BIT_4 = 1 << 4;
    private static final int FLAG_CACHE = 1 << 6;
    private static final int FLAG_BIT_7 = 1 << 7;
    private static final int FLAG_BATCH = 1 << 5;
    private static final int FLAG_RELEASED = 1 << 8;

    private static final int FLAG_MEDIATION = 1 << 11;

    private Context context;

    private String adPositionTypeName;

    public static class AdRequestCallback implements AdLoadCallback2 {

        private final String adRequestKey;
        private final AdLoadManager2 owner;

        public AdRequestCallback(AdLoadManager2 owner, String adRequestKey) {
            this.owner = owner;
            this.adRequestKey = adRequestKey;
        }

        @Override
        public void onEvent(int error, String msg) {

            long start = System.currentTimeMillis();

            if (owner == null || owner.isClosed()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548423L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (AdLoadManager2.getCallback(owner) != null) {
                AdLoadManager2.getCallback(owner).onEvent(error, msg);
            }

            CacheRecord record = owner.getOrCreateEntry(adRequestKey);

            // Uptime at which the request started
            long dataSize = record.getOffset();
            if (error == -2) {
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager2.getAdPosition(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + error + " " + msg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.error(null, AdLoadManager2.getAdPosition(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + error + " " + msg);
            }

            long entityCost = SystemClock.uptimeMillis() - dataSize;

            Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager2.getAdPosition(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + entityCost);

            // 数据上报
            ItemRecord item = new ItemRecord();
            item.setSortIndex(owner.hashCode());
            item.setRequestKey(adRequestKey);
            item.setPositionName(AdLoadManager2.getAdPosition(owner));
            item.setStartTime(dataSize);
            if (owner.isClosedFlagSet()) {
                item.setEndTime(AdLoadManager2.getLoadStartTime(owner)); //结束
            } else {
                item.setEndTime(SystemClock.uptimeMillis()); //结束
            }
            if (owner.isAdAllowed()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isClosedFlagSet()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isBidding()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isSplashAllowed()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isFlagSet512()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isInterstitialOnly()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            item.setRetryLimit(error);
            item.setStgIdText(msg);
            item.setFlagsString(owner.getFlagsString());
            if (AdLoadManager2.getAdStrategy(owner) != null) {
                item.setPayload(AdLoadManager2.getAdStrategy(owner).getExtras());
            }
            EventReporter4.uploadFullInfo(item);

            // 上报统计
            StatsReporter.getInstance(AdLoadManager2.getContext(owner)).reportAdAction(3, AdLoadManager2.getAdPosition(owner), "", "", msg);

            ThreadPoster.postToMainThread(() -> {
                owner.handleLoadFailure(msg);
            });

            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548423L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
