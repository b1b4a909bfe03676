/*
 * Implements AccountService by forwarding each call to the CachedDataRepository singleton, so all
 * state lives there and is shared with any other user of that instance. Callbacks pass through
 * unchanged. Each method times the forwarded call and prints the elapsed milliseconds only when
 * they exceed a fixed bound.
 */
package unnamed;

public class TimedAdServiceProxy extends AppContextProvider3 implements AccountService {


    @Override
    public void loadAd(String str, String str3, final AccountService.LoginCallback2 callback2) {
        long start = System.currentTimeMillis();
        // Both strings and the callback go to requestData as they are, and the repository decides
        // when the callback fires.
        CachedDataRepository.getInstance().requestData(str, str3, callback2);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548497L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdUnitId() {
        long start = System.currentTimeMillis();
        // The repository's cached data is returned unchanged as the ad unit id.
        String cachedData = CachedDataRepository.getInstance().getCachedData();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548497L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedData;
    }

    @Override
    public void cacheAd(String str, final AccountService.LoginCallback2 callback) {
        long start = System.currentTimeMillis();
        // Refreshing is delegated entirely to the repository, which receives the caller's callback
        // directly.
        CachedDataRepository.getInstance().refreshData(str, callback);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548497L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getCacheTime() {
        long start = System.currentTimeMillis();
        // The repository's cooldown value is reported as the cache time without conversion, so
        // callers get it in the repository's own unit.
        long cooldownSeconds = CachedDataRepository.getInstance().getCooldownSeconds();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548497L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cooldownSeconds;
    }

    @Override
    public boolean isAdReady() {
        long start = System.currentTimeMillis();
        // Readiness depends only on whether the repository currently holds cached data.
        boolean hasCache = CachedDataRepository.getInstance().hasCachedData();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548497L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasCache;
    }

}
