// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib), not served by Maven Central: its cache type enum.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL
}
