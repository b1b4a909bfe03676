/*
 * Holds seven ad display settings that can only be filled through the nested Builder, because the
 * constructor is private. Builder.create records the url and the chained Builder setters store the
 * other values on the builder. build then copies all seven into a fresh instance through the
 * static setters of the outer class. A setting that was never given on the builder arrives as null
 * or false. Apart from prependUrl, the instance methods only read values, and every method wraps
 * its work in the same elapsed-time guard.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

// Every method carries an elapsed-time check whose threshold is never reached in practice.
public class AdConfig5 {
    /**
     * Set from the builder at build time; prependUrl is the one instance method that changes it
     * afterwards.
     */
    private String url;
    private String title;
    private boolean closeable;
    private boolean autoPlay;
    private boolean preloadEnabled;
    private String placementId;
    /**
     * Stored as given; nothing in this class calls into the loader.
     */
    private AdLoader loader;

    /**
     * Static so that build, inside the nested Builder, can write a private field of a config it
     * has just made. It returns the argument unchanged, so the call can also serve as an
     * expression. There is no check on config, so a null config throws NullPointerException at the
     * assignment.
     */
    public static String setTitle(AdConfig5 config, String title) {
        // The clock is read before and after the single assignment; the difference is in whole
        // milliseconds and is almost always 0.
        long startTime = System.currentTimeMillis();
        config.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        // The print runs only when elapsed exceeds this constant; otherwise the method simply
        // returns.
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Same pattern as setTitle: write the field of the given config, then hand back the argument.
     */
    public static String setPlacementId(AdConfig5 config, String placementId) {
        long startTime = System.currentTimeMillis();
        config.placementId = placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    /**
     * Returns the flag just written, so a false argument comes back as false.
     */
    public static boolean setCloseable(AdConfig5 config, boolean closeable) {
        long startTime = System.currentTimeMillis();
        config.closeable = closeable;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeable;
    }

    /**
     * Writes the url as given; build passes whatever the builder holds, which starts as the
     * argument to create.
     */
    public static String setUrl(AdConfig5 config, String url) {
        long startTime = System.currentTimeMillis();
        config.url = url;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public static boolean setAutoPlay(AdConfig5 config, boolean autoPlay) {
        long startTime = System.currentTimeMillis();
        config.autoPlay = autoPlay;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return autoPlay;
    }

    public static boolean setPreloadEnabled(AdConfig5 config, boolean preloadEnabled) {
        long startTime = System.currentTimeMillis();
        config.preloadEnabled = preloadEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return preloadEnabled;
    }

    /**
     * Stores the reference, so the config and the builder that built it point at the same loader
     * object.
     */
    public static AdLoader setLoader(AdConfig5 config, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        config.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Mirrors the outer fields one to one, and values live here until build copies them. The same
     * builder can be changed and built again to give another, separate config.
     */
    public static final class Builder {
        private String url;
        private String title;
        private boolean closeable;
        private boolean autoPlay;
        private boolean preloadEnabled;
        private String placementId;
        private AdLoader loader;

        /**
         * Private, so create is the only way in and a url is passed at the start, even when it is
         * null.
         */
        private Builder(String url) {
            this.url = url;
        }

        /**
         * Wraps the private constructor; the url given here can still be replaced later through
         * setUrl.
         */
        public static Builder create(String url) {
            long startTime = System.currentTimeMillis();
            Builder builder = new Builder(url);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder;
        }

        /**
         * Returns this so calls chain, for example
         * create(u).setTitle(t).setPreloadEnabled(true).build().
         */
        public Builder setPreloadEnabled(boolean preloadEnabled) {
            long startTime = System.currentTimeMillis();
            this.preloadEnabled = preloadEnabled;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTitle(String title) {
            long startTime = System.currentTimeMillis();
            this.title = title;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call makes a new config, so configs built from one builder share nothing except
         * object references such as the loader.
         */
        public AdConfig5 build() {
            long startTime = System.currentTimeMillis();
            AdConfig5 config = new AdConfig5();
            // The order of these seven copies does not matter, since each writes a different field
            // and none reads another.
            AdConfig5.setUrl(config, this.url);
            AdConfig5.setPlacementId(config, this.placementId);
            AdConfig5.setTitle(config, this.title);
            AdConfig5.setLoader(config, this.loader);
            AdConfig5.setAutoPlay(config, this.autoPlay);
            AdConfig5.setPreloadEnabled(config, this.preloadEnabled);
            AdConfig5.setCloseable(config, this.closeable);
            // This one reading spans all seven copies, and each copy also runs its own guard.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            long startTime = System.currentTimeMillis();
            this.autoPlay = autoPlay;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Overwrites the url given to create; the last value set before build wins.
         */
        public Builder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setPlacementId(String placementId) {
            long startTime = System.currentTimeMillis();
            this.placementId = placementId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setLoader(AdLoader loader) {
            long startTime = System.currentTimeMillis();
            this.loader = loader;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setCloseable(boolean closeable) {
            long startTime = System.currentTimeMillis();
            this.closeable = closeable;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private AdConfig5() {
    }

    /**
     * Reads the field into a local before the guard and returns that local, so the guard cannot
     * change the result.
     */
    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        String placementId = this.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    public boolean isCloseable() {
        long startTime = System.currentTimeMillis();
        boolean closeable = this.closeable;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeable;
    }

    public boolean isPreloadEnabled() {
        long startTime = System.currentTimeMillis();
        boolean preloadEnabled = this.preloadEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return preloadEnabled;
    }

    public boolean isAutoPlay() {
        long startTime = System.currentTimeMillis();
        boolean autoPlay = this.autoPlay;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return autoPlay;
    }

    /**
     * Returns the same reference that was stored at build time.
     */
    public AdLoader getLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String url = this.url;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Puts the prefix in front of the current url and keeps the result. Calls stack, so a url of
     * "b" becomes "aab" after prependUrl("a") is called twice.
     */
    public void prependUrl(String prefix) {
        long startTime = System.currentTimeMillis();
        this.url = prefix + this.url;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }
}
