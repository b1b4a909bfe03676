/*
 * Locates files in the app's assets for URLs. The shared instance is set up with init, optionally
 * given a base directory and switched to indexed mode. startIndexing then walks the assets
 * breadth-first on a background thread and records each leaf path relative to the base directory.
 * open2 maps a URL's path to an asset stream, either by opening it directly or, when indexed, by
 * matching it against the recorded suffixes. init must come first because it supplies the Context
 * and the path set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * assets文件夹文件检索
 */
public class AssetScanner {
    private static volatile AssetScanner instance;
    private CopyOnWriteArraySet<String> paths;

    private Context context;
    private String assetDir = "";

    private boolean stopped = false;

    private boolean indexed = false;

    public static AssetScanner getInstance() {
        if (instance == null) {
            synchronized (AssetScanner.class) {
                if (instance == null) {
                    instance = new AssetScanner();
                }
            }
        }
        return instance;
    }

    /**
     * An entry whose own listing is empty is treated as a file and recorded, and anything else is
     * queued, so an empty directory is recorded like a file. The stop flag is checked only between
     * queued directories, and an IOException ends the walk with whatever was recorded so far.
     */
    private AssetScanner scanDirectory(final String dir) {
        try {
            LinkedList<String> nodeQueue = new LinkedList<>();
            for (String file : context.getAssets().list(dir)) {
                String path = TextUtils.isEmpty(dir) ? file : dir + File.separator + file;
                if (context.getAssets().list(path).length == 0) {
                    addPath(path);
                } else {
                    nodeQueue.add(path);
                }
            }

            while (!nodeQueue.isEmpty()) {
                if (stopped) {
                    break;
                }
                String curDir = nodeQueue.removeFirst();
                String[] fileList = context.getAssets().list(curDir);
                if (fileList.length == 0) {
                    addPath(curDir);
                    continue;
                }

                for (String file : fileList) {
                    String curPath = curDir + File.separator + file;
                    if (context.getAssets().list(curPath).length == 0) {
                        addPath(curPath);
                    } else {
                        nodeQueue.add(curPath);
                    }
                }
            }
        } catch (IOException e) {
        }
        return this;
    }

    /**
     * Strips everything up to and including the first occurrence of assetDir plus separator, e.g.
     * assetDir "web" turns "web/js/app.js" into "js/app.js".
     */
    private void addPath(String path) {
        String removeDir = assetDir + File.separator;
        if (!TextUtils.isEmpty(assetDir)) {
            int start = path.indexOf(removeDir);
            if (start >= 0) {
                path = path.substring(start + removeDir.length());
            }
        }
        paths.add(path);
    }

    public AssetScanner setAssetDir(String assetDir) {
        this.assetDir = assetDir;
        return this;
    }

    public AssetScanner setIndexed(boolean b) {
        this.indexed = b;
        return this;
    }

    /**
     * A malformed URL yields an empty path, which makes open2 return null.
     */
    private String getUrlPath(String url) {
        String path = "";
        try {
            path = new URL(url).getPath();
            if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (path.length() == 1) {
                    return path;
                }
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 查找asset文件，取url的路径在assets中查找，
     * 设置了assetDir时在该目录下查找
     * 返回null时需要使用AssetManager读取assets文件
     *
     * @param url 文件的url
     * @return inputStream
     */
    public InputStream open2(String url) {
        String path = getUrlPath(url);
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Without an index, the URL path is opened directly, relative to assetDir when one is set.
        if (!indexed) {
            if (TextUtils.isEmpty(assetDir)) {
                return openAsset(path);
            } else {
                return openAsset(assetDir + File.separator + path);
            }
        }
        if (paths != null) {
            // Iteration follows insertion order, so the first recorded entry that the URL path
            // ends with wins, and shallower entries are recorded first; e.g. "static/js/app.js"
            // opens "web/js/app.js" when "js/app.js" was recorded. While indexing is still
            // running, files not yet recorded give null.
            for (String endPath : paths) {
                if (path.endsWith(endPath)) {
                    if (TextUtils.isEmpty(assetDir)) {
                        return openAsset(endPath);
                    } else {
                        return openAsset(assetDir + File.separator + endPath);
                    }
                }
            }
        }
        return null;
    }

    public InputStream openAsset(String path) {
        try {
            // A missing asset raises IOException, which is reported as null.
            return this.context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    public AssetScanner init(Context context) {
        this.context = context;
        // A fresh set discards any earlier index, so the next startIndexing rescans.
        this.paths = new CopyOnWriteArraySet<>();
        stopped = false;
        return this;
    }

    public AssetScanner startIndexing() {
        if (!indexed) {
            return this;
        }
        // A scan starts only while nothing is recorded, so calls made after entries exist do
        // nothing.
        if (paths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanAssets(AssetScanner.this, assetDir);
                }
            }).start();
        }

        return AssetScanner.this;
    }

    public static AssetScanner scanAssets(AssetScanner AssetScanner, final String dir) {
        return AssetScanner.scanDirectory(dir);
    }

    public static String getAssetDir(AssetScanner AssetScanner) {
        return AssetScanner.assetDir;
    }

    /**
     * Clears the index, so indexed lookups return null until a new scan fills it.
     */
    public void stop() {
        stopped = true;
        if (paths != null && paths.size() > 0) {
            paths.clear();
        }
    }
}
