/*
 * Keeps a bounded, lock-guarded set of AdLoader instances and implements LoaderPool's add, remove,
 * size and max-size operations. Add and remove take the write lock and size() takes the read lock,
 * while count() and the capacity check in addLoader read the set without locking. Adding is
 * refused once the set holds maxSize loaders. Otherwise the loader's onAddToPool callback is
 * posted to the main thread and the loader is stored. Removal falls back to matching by source and
 * position ID when equals finds no match. Every method times itself and prints the elapsed
 * milliseconds only above a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AdLoaderPool implements LoaderPool {

    /**
     * Membership uses AdLoader's equals and hashCode. Writes happen only under the write lock.
     */
    public Set<AdLoader> loaders = new HashSet<>();
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Starts at 0 until setMaxSize is called, so count >= maxSize holds and every add is refused
     * before then.
     */
    public int maxSize;
    /**
     * Stays empty until logEvent first runs, then is reused for the life of the pool.
     */
    public String tag;

    // Removes the first loader whose source and position match the given one.
    private void removeDuplicate(AdLoader loader) {
        long start = System.currentTimeMillis();
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader next = iterator.next();
            // Both IDs must match, and the break removes only the first match, so other loaders
            // with the same IDs stay pooled.
            if (next.getSourceId().equals(loader.getSourceId())
                    && next.getPositionId().equals(loader.getPositionId())) {
                iterator.remove();
                break;
            }
        }
        long cost = System.currentTimeMillis() - start;
        // The elapsed time is printed only above this fixed threshold, and the same check recurs
        // in every method.
        if (cost > 1702374548407L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int size() {
        long start = System.currentTimeMillis();
        // The read lock lets size() calls overlap with each other while excluding add and remove.
        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548407L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void removeLoader(AdLoader loader, boolean shouldBiddingFail) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // An exact equals match is tried first, and the ID scan runs only if nothing was
            // removed, still under the write lock.
            boolean removed = loaders.remove(loader);
            if (!removed) {
                removeDuplicate(loader);
            }
        } finally {
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548407L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean addLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // This size is read without the lock and drives both the capacity check and the log text;
        // for example, maxSize 3 with 3 loaders pooled rejects the add.
        int count = count();
        if (count >= maxSize) {
            logEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + count
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.maxSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548407L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The callback is scheduled before the write lock is taken and before the loader enters
        // the set.
        ThreadPoster.postToMainThread(loader::onAddToPool);
        lock.writeLock().lock();
        try {
            loaders.add(loader);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548407L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        lock.writeLock().unlock();
        // The logged count was read before the insert, so for a new loader it is one less than the
        // current size.
        logEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + count
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548407L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Unlike size(), this reads the set without taking the lock.
     */
    public int count() {
        long start = System.currentTimeMillis();
        int size = loaders.size();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548407L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    public void logEvent(AdLoader loader, String msg) {
        long start = System.currentTimeMillis();
        // The tag is fixed by the first loader logged and is kept for later loaders whatever their
        // source type.
        if (TextUtils.isEmpty(tag)) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType();
        }
        Logger.debug(tag, msg);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548407L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setMaxSize(int maxSize) {
        long start = System.currentTimeMillis();
        // Lowering the limit evicts nothing. It only makes later addLoader calls fail until the
        // count drops below it.
        this.maxSize = maxSize;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548407L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
