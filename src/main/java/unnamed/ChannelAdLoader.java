/*
 * Adapts AdLoaderPool into an AdChannel bound to one fixed channel name. The pool-level overrides
 * only delegate to the superclass and time the call. The AdChannel methods map onto the pool:
 * canLoad admits a loader by adding it, setLimit becomes the pool's maximum size, and load only
 * asks the loader to prepare itself. Asking canLoad therefore changes the pool's contents.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 渠道广告组件，管理同一广告渠道下的多个广告加载器。
 */
public class ChannelAdLoader extends AdLoaderPool implements AdChannel {

    /**
     * Fixed at construction and only read back by getChannelName.
     */
    private final String channelName;

    public ChannelAdLoader(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public int size() {
        long startMs = System.currentTimeMillis();
        int r = super.size();
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548409L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public void removeLoader(AdLoader loader, boolean passive) {
        long startMs = System.currentTimeMillis();
        super.removeLoader(loader, passive);
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548409L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getChannelName() {
        long startMs = System.currentTimeMillis();
        String r = channelName;
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548409L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public boolean addLoader(AdLoader loader) {
        long startMs = System.currentTimeMillis();
        boolean r = super.addLoader(loader);
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548409L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public void setMaxSize(int maxAdCount) {
        long startMs = System.currentTimeMillis();
        super.setMaxSize(maxAdCount);
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548409L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is not a pure query. It returns addLoader's result, so a true answer means the loader
     * has already been added to the pool and counts toward its size.
     */
    @Override
    public boolean canLoad(AdLoader loader) {
        return addLoader(loader);
    }

    /**
     * isFallback is ignored. Loading consists only of the loader's own prepareLoad, with no pool
     * bookkeeping.
     */
    @Override
    public void load(AdLoader loader, boolean isFallback) {
        loader.prepareLoad();
    }

    /**
     * setLimit and setMaxSize set the same value. The timing happens inside the setMaxSize
     * override.
     */
    @Override
    public void setLimit(int limit) {
        setMaxSize(limit);
    }
}
