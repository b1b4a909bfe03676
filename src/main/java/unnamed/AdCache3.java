/*
 * Lets several ad requests with the same cache key share one load. The first request for a key
 * becomes the loader: its entry is marked loading and a callback is attached to it, and each later
 * request with that key is queued behind it. When the leader's load succeeds, its loader is handed
 * to each queued request and the key is dropped. When it fails, each queued request gets the
 * failure and the key is dropped. recycle fails the queue early, and canLoad checks whether a
 * request's own loader is still busy or ready.
 */
package unnamed;

import android.text.TextUtils;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdCache3 {
   /**
    * Maps a cache key to the entries waiting on it, with the leader's entry first.
    * ConcurrentHashMap allows keys to be added and removed from load callbacks on other threads.
    * CopyOnWriteArrayList lets a loop walk a snapshot, so an entry added during the loop does not
    * disturb it.
    */
   private final Map<String, CopyOnWriteArrayList<CacheEntry>> cache = new ConcurrentHashMap<>();

   /**
    * Static accessor the load callbacks use to remove a finished key from the enclosing instance's
    * map.
    */
   public static Map getCache(AdCache3 owner) {
      long start = System.currentTimeMillis();
      Map<String, CopyOnWriteArrayList<CacheEntry>> result = owner.cache;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548422L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
   }

   /**
    * Every caller gets the one instance held by SingletonHolder, so all requests share a single
    * map.
    */
   public static AdCache3 getInstance() {
      long start = System.currentTimeMillis();
      AdCache3 instance = SingletonHolder.get();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548422L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return instance;
   }

   /**
    * Static bridge to takeWaitingList, called by both outcome callbacks in loadAd.
    */
   public static List accessWaitingList(AdCache3 owner, AdLoadManager2 request) {
      long start = System.currentTimeMillis();
      List<CacheEntry> list = owner.takeWaitingList(request);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548422L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return list;
   }

   // Removes the given request from the list waiting on its key and returns the remaining entries.
   private List<CacheEntry> takeWaitingList(AdLoadManager2 request) {
      long start = System.currentTimeMillis();
      // A null key returns null before the map is touched, since ConcurrentHashMap rejects null
      // keys.
      String key = request.getCacheKey();
      if (key == null) {
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return null;
      }
      if (cache.containsKey(key)) {
         CopyOnWriteArrayList<CacheEntry> list = cache.get(key);
         if (list != null && !list.isEmpty()) {
            // A fresh entry is enough for remove, because CacheEntry equality goes by the request
            // alone.
            CacheEntry entry = new CacheEntry();
            CacheEntry.setRequest(entry, request);
            list.remove(entry);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548422L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The list can be empty here if the request was alone; for example [A] becomes [] and
            // is returned non-null.
            return list;
         }
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return null;
      }
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548422L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
   }

   // Returns true when the request joins a load already pending for the key; the first request
   // for a key goes on with its own load and returns false.
   public boolean loadAd(String key, AdLoadManager2 request) {
      long start = System.currentTimeMillis();
      // A null or empty key means no sharing, and false lets the caller run its own load.
      if (TextUtils.isEmpty(key)) {
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return false;
      }
      CopyOnWriteArrayList<CacheEntry> list;
      if (cache.containsKey(key)) {
         list = cache.get(key);
         if (list == null) {
            list = new CopyOnWriteArrayList<>();
         }
      } else {
         list = new CopyOnWriteArrayList<>();
         cache.put(key, list);
      }
      CacheEntry entry = new CacheEntry();
      CacheEntry.setRequest(entry, request);
      // A non-empty list means a load is already pending. For example, A with key k finds an empty
      // list, becomes the leader and gets false. B with key k then finds [A], is not equal to A,
      // is appended to make [A, B] and gets true, so B waits.
      if (!list.isEmpty()) {
         // If the same request object is already queued, it gets false. An equal but distinct
         // request whose match is the loading leader is logged and also gets false. An equal match
         // that is not loading falls through and is appended.
         if (list.contains(entry)) {
            CacheEntry existing = list.get(list.indexOf(entry));
            if (CacheEntry.getRequest(existing) == request) {
               long elapsed = System.currentTimeMillis() - start;
               if (elapsed > 1702374548422L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return false;
            }
            if (CacheEntry.isLoading(existing)) {
               AdRegistry.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
               long elapsed = System.currentTimeMillis() - start;
               if (elapsed > 1702374548422L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return false;
            }
         }
         list.add(entry);
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return true;
      }
      // Only the first request for a key gets here. Its entry is marked loading so that equal
      // requests are recognised as the leader, and the callback below settles the queue when this
      // load ends.
      CacheEntry.setLoading(entry, true);
      request.addListener(new AdRequestCallback(request) {
         @Override
         public void onAdFailed(String error) {
            long start = System.currentTimeMillis();
            // Takes the queue with the leader's own entry removed and passes the same error to
            // each waiter. It then drops the key, so the next request for it starts a fresh load.
            List list = AdCache3.accessWaitingList(AdCache3.this, request);
            // Null means the key was already cleared or its list was empty, for example after
            // recycle, so there is no one to notify.
            if (list == null) {
               long elapsed = System.currentTimeMillis() - start;
               if (elapsed > 1702374548421L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return;
            }
            for (CacheEntry waiting : (List<CacheEntry>) list) {
               AdLoadManager2.getListener(CacheEntry.getRequest(waiting)).onAdFailed(error);
            }
            AdCache3.getCache(AdCache3.this).remove(request.getCacheKey());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548421L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onAdLoaded() {
            long start = System.currentTimeMillis();
            List list = AdCache3.accessWaitingList(AdCache3.this, request);
            if (list == null) {
               long elapsed = System.currentTimeMillis() - start;
               if (elapsed > 1702374548421L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return;
            }
            AdLoader loader = request.getActiveLoader();
            if (loader != null) {
               // The leader's loader is given to every waiter, and its share count is raised once
               // per waiter. For example, with waiters [B, C], incrementShareCount runs twice and
               // both get the same loader.
               loader.prepareShare();
               for (CacheEntry waiting : (List<CacheEntry>) list) {
                  loader.incrementShareCount();
                  CacheEntry.getRequest(waiting).setLoader(loader);
               }
               AdCache3.getCache(AdCache3.this).remove(request.getCacheKey());
            } else {
               // Without a loader the waiters have no result to share, so they go through the
               // failure path.
               onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548421L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }
      });
      list.add(entry);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548422L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // False tells the leader to go on with its own load. The callback above settles any requests
      // that join the queue meanwhile.
      return false;
   }

   // Fails every request still waiting on the same key and drops the key.
   public void recycle(AdLoadManager2 request) {
      long start = System.currentTimeMillis();
      String key;
      if (request != null) {
         key = request.getCacheKey();
      } else {
         key = null;
      }
      if (key != null) {
         // takeWaitingList removes this request's own entry, so only the other requests are
         // failed.
         List<CacheEntry> list = takeWaitingList(request);
         if (list != null) {
            for (CacheEntry waiting : list) {
               AdLoadManager2.getListener(CacheEntry.getRequest(waiting))
                     .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }
         // The key is removed even when no list was found, so the next loadAd for it starts over
         // as leader.
         cache.remove(key);
      }
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548422L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   // False while the request's loader is still in use and either loading or ready.
   public boolean canLoad(AdLoadManager2 request) {
      long start = System.currentTimeMillis();
      // A null request or a request without a key can always load.
      if ((request != null ? request.getCacheKey() : null) == null) {
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return true;
      }
      // An absent or destroyed loader allows a load, and so does a live loader that is neither
      // loading nor ready.
      AdLoader loader = request.getActiveLoader();
      if (loader != null && !loader.isDestroyed()) {
         if (loader.isLoading()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548422L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
         }
         if (loader.isReady()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548422L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
         }
      }
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1702374548422L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
   }

   /**
    * Pairs a request with a flag that marks the leader's entry. Its constructor is private, so
    * only the outer class builds entries.
    */
   public static class CacheEntry {
      private AdLoadManager2 request;
      private boolean loading;

      private CacheEntry() {}

      public static boolean isLoading(CacheEntry entry) {
         long start = System.currentTimeMillis();
         boolean result = entry.loading;
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return result;
      }

      /**
       * Returns the value it stored, and setLoading does the same.
       */
      public static AdLoadManager2 setRequest(CacheEntry entry, AdLoadManager2 request) {
         long start = System.currentTimeMillis();
         entry.request = request;
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return request;
      }

      public static AdLoadManager2 getRequest(CacheEntry entry) {
         long start = System.currentTimeMillis();
         AdLoadManager2 result = entry.request;
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return result;
      }

      public static boolean setLoading(CacheEntry entry, boolean loading) {
         long start = System.currentTimeMillis();
         entry.loading = loading;
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return loading;
      }

      // Entries are equal when their requests are equal.
      @Override
      public boolean equals(Object o) {
         long start = System.currentTimeMillis();
         if (this == o) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548422L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
         }
         if (!(o instanceof CacheEntry)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548422L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
         }
         CacheEntry other = (CacheEntry) o;
         // equals and hashCode both delegate to the request, so a freshly built entry matches the
         // stored one in contains, indexOf and remove.
         boolean equals = request.equals(other.request);
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return equals;
      }

      @Override
      public int hashCode() {
         long start = System.currentTimeMillis();
         int hashCode = request.hashCode();
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return hashCode;
      }
   }

   public static class SingletonHolder {
      /**
       * Created when the holder class is first initialised on the first get(). The JVM does that
       * once and under its class-initialisation lock, so concurrent first callers all see the same
       * instance.
       */
      private static final AdCache3 INSTANCE = new AdCache3();

      private SingletonHolder() {}

      public static AdCache3 get() {
         long start = System.currentTimeMillis();
         AdCache3 instance = INSTANCE;
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1702374548421L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return instance;
      }
   }

   public static class AdRequestCallback extends EmptyAdListener {
      /**
       * The request whose load is being watched. The anonymous subclass in loadAd overrides the
       * two outcome callbacks.
       */
      public final AdLoadManager2 request;

      public AdRequestCallback(AdLoadManager2 request) {
         this.request = request;
      }
   }
}
