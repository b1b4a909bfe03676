/*
 * Keeps only one load in flight per ad ID while other requests for that ID wait on it. Each loadAd
 * call is queued on a single background thread, so doLoadAd calls run one at a time in submission
 * order. The listener gets true when the request is attached to, or covered by, an existing load.
 * It gets false when the caller's own loader is the one doing the work, or when the ID is empty.
 * When a group's first load succeeds or fails, every loader waiting in that group is released and
 * the group is dropped.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 広告一括読み込み
 */
public class AdPreloader{
    /**
     * Per ad ID, a single entry whose key wraps the first loader seen while loading and whose list
     * holds keys of later requests, released when that load ends.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>>> adGroups = new ConcurrentHashMap<>();
    /**
     * One thread means the check-then-put sequences in doLoadAd never interleave with each other.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * IDs started through the non-loading path; the completion listener added below removes each
     * one.
     */
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();
    public AdPreloader(){

    }

    public static AdPreloader getInstance(){
        return SingletonHolder.getInstance();
    }

    public void loadAd(MultiAdLoader ad, ResultCallback2<Boolean> listener){
        executor.execute(() -> doLoadAd(ad, listener));
    }

    private void doLoadAd(MultiAdLoader ad, ResultCallback2<Boolean> listener){
        String adId = ad.getAdId();
        if(TextUtils.isEmpty(adId)){
            listener.onResult(false);
            return;
        }

        AdKey key = new AdKey();
        AdKey.setAd(key, ad);

        if(ad.isLoading()){
            // The ID is already tracked as started, so nothing new is registered and the request
            // counts as covered.
            if(loadingKeys.contains(adId)){
                // すでに広告読み込み中
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = ad.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onResult(true);
                return;
            }

            // 同じIDのものがすでにロード中
            ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>> map;
            if(adGroups.containsKey(adId)){
                map = adGroups.get(adId);
                if(map == null){
                    map = new ConcurrentHashMap<>();
                }
            }else{
                map = new ConcurrentHashMap<>();
                adGroups.put(adId, map);
            }

            // A non-empty group means an earlier loader already owns this ID's load, so this
            // request only reports true.
            if(!map.isEmpty()){
                listener.onResult(true);
                return;
            }

            // 一番最初のロード
            map.put(key, new CopyOnWriteArrayList<>());
            AdKey.getAd(key).addListener(new AdLoadListener(ad){
                @Override
                public void onAdFailed(String error){
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = ad.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<AdKey> cached = findCachedRequests(ad);
                    if(cached == null){
                        return;
                    }

                    for(AdKey key : cached){
                        AdKey.getAd(key).release();
                    }

                    // Dropping the group lets the next loading request for this ID start a fresh
                    // one.
                    adGroups.remove(ad.getAdId());
                }

                @Override
                public void onAdLoaded(){
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = ad.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<AdKey> cached = findCachedRequests(ad);
                    if(cached == null){
                        return;
                    }

                    for(AdKey key : cached){
                        AdKey.getAd(key).release();
                    }

                    adGroups.remove(ad.getAdId());
                }
            });
            listener.onResult(false);
            return;
        }

        // A non-loading request joins the existing group's waiting list; the loop always returns
        // on its first key, so only one entry is used.
        if(adGroups.containsKey(adId)){
            ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>> map = adGroups.get(adId);
            if(map != null && !map.isEmpty()){
                for(AdKey groupObj : map.keySet()){
                    CopyOnWriteArrayList<AdKey> adKeys = map.get(groupObj);
                    if(adKeys == null){
                        adKeys = new CopyOnWriteArrayList<>();
                        map.put(groupObj, adKeys);
                    }
                    adKeys.add(key);
                    listener.onResult(true);
                    return;
                }
            }
        }

        // No group exists, so this caller's loader performs the load and its ID stays tracked
        // until a completion callback arrives.
        AdKey.getAd(key).addListener(new AdLoadListener(ad){
            @Override
            public void onAdFailed(String error){
                loadingKeys.remove(adId);
            }

            @Override
            public void onAdLoaded(){
                loadingKeys.remove(adId);
            }
        });
        loadingKeys.add(adId);
        listener.onResult(false);
    }

    /**
     * Returns the live waiting list of the first group entry that has one, or null when the ID is
     * null or the group is missing or empty.
     */
    private List<AdKey> findCachedRequests(MultiAdLoader ad){
        String adId = ad.getAdId();
        if(adId == null){
            return null;
        }

        if(adGroups.containsKey(adId)){
            ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>> map = adGroups.get(adId);
            if(map != null && !map.isEmpty()){
                for(AdKey adObj : map.keySet()){
                    CopyOnWriteArrayList<AdKey> adKeys = map.get(adObj);
                    if(adKeys != null){
                        return adKeys;
                    }
                }
            }
        }
        return null;
    }

    public static class AdLoadListener extends EmptyAdListener{
        public final MultiAdLoader ad;

        public AdLoadListener(MultiAdLoader ad){
            this.ad = ad;
        }
    }

    /**
     * Equality and hash come from the wrapped loader, so keys wrapping equal loaders address the
     * same map entry.
     */
    public static class AdKey{
        private MultiAdLoader ad;

        private AdKey(){
        }

        public static MultiAdLoader setAd(AdKey obj, MultiAdLoader ad){
            return obj.ad = ad;
        }

        public static MultiAdLoader getAd(AdKey obj){
            return obj.ad;
        }

        @Override
        public boolean equals(Object o){
            if(this == o) return true;
            if(!(o instanceof AdKey)) return false;
            AdKey that = (AdKey) o;
            return ad.equals(that.ad);
        }

        @Override
        public int hashCode(){
            return ad.hashCode();
        }
    }

    public static class SingletonHolder{
        private static final AdPreloader instance = new AdPreloader();

        private SingletonHolder(){

        }

        public static AdPreloader getInstance(){
            return instance;
        }
    }
}
