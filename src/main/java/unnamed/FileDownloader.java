/*
 * Downloads files over OkHttp into paths supplied by AdStrategyManager and reports the saved path
 * through BidCallback. requestFile serves a cached file first; otherwise it joins a download
 * already running for the key or starts one. prefetch forces a fresh download, limited by a
 * per-key five-minute cooldown. pendingUrls marks in-flight keys and waitingCallbacks holds
 * callers that arrived mid-download; finish clears both under one lock and hands back the waiters.
 * start runs a separate handler-driven download on TaskExecutor3, deduplicated by URL in the same
 * pendingUrls set.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FileDownloader {

    /**
     * Supplies cached files, target files for new downloads and deletion of old copies.
     */
    private final AdStrategyManager fileCache;
    /**
     * Holds keys for requestFile and prefetch but URLs for start; all three paths share this one
     * set.
     */
    private final Set<String> pendingUrls; // 防止重复下载
    /**
     * Time in ms of the last prefetch attempt per key; only prefetch reads or writes it.
     */
    private final Map<String, Long> lastAttempts;
    /**
     * Guarded by its own monitor in waitFor and finish; a key's whole list is removed when its
     * download ends.
     */
    private final Map<String, List<BidCallback<String>>> waitingCallbacks = new HashMap<>(); // 下载中再次请求的回调
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    public static final int COOLDOWN_MS = 5 * 60 * 1000; // 5分钟冷却

    /**
     * Built lazily by getInstance; an object made with the public constructor keeps its own
     * separate state.
     */
    private static FileDownloader instance;

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader(AdStrategyManager.getInstance());
        }
        return instance;
    }

    public FileDownloader(AdStrategyManager fileCache) {



        this.fileCache = fileCache;
        this.pendingUrls = Collections.synchronizedSet(new HashSet<>());
        this.lastAttempts = new HashMap<>();

    }

    /**
     * 核心下载方法 (使用 OkHttp)
     */
    private void download(final String key, final String url, final BidCallback<String> callback) {

          long startTime = System.currentTimeMillis();
        // enqueue returns at once and both callbacks run later on an OkHttp thread, so results
        // never arrive on the calling thread.
        HttpRequestHelper.getHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long startTime = System.currentTimeMillis();
                // Transport failures such as timeouts land here, and only the exception's message
                // is passed on.
                if (callback != null) callback.onError(e.getMessage());
                if (System.currentTimeMillis() - startTime > 1702374548269L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {



                      long startTime = System.currentTimeMillis();
                // Writes straight to the strategy file for key, so earlier content at that path is
                // overwritten.
                final File targetFile = fileCache.getStrategyFile(key);
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetFile.getAbsolutePath());
                boolean success = false;
                String errorMessage = null;

                // 使用 Okio 进行流写入
                BufferedSink sink = null;
                try {
                    // A non-2xx status becomes an IOException so it takes the same catch path as a
                    // write failure; a 404 yields the message HTTP 404.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    sink = Okio.buffer(Okio.sink(targetFile));
                    sink.writeAll(response.body().source());
                    sink.close();
                    // Set only after the whole body is written and the sink closed.
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = e.getMessage();
                } finally {
                    // Closes the sink when the write threw before the close inside try ran.
                    if (sink != null) {
                        sink.close();
                    }

                }

                // With a non-null callback, each response reports exactly one of onSuccess or
                // onError.
                if (callback != null) {
                    if (success) {
                        callback.onSuccess(targetFile.getAbsolutePath());
                    } else {
                        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    }
                }
                if (System.currentTimeMillis() - startTime > 1702374548269L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (System.currentTimeMillis() - startTime > 1702374548270L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }



    }



    /**
     * 请求文件 (先查缓存，再下载)
     */
    public void requestFile(final String key, final String url, final BidCallback<String> callback) {




            long startTime = System.currentTimeMillis();// 1. 优先检查缓存
        File cachedFile = fileCache.getCachedFile(key);
        // A cache hit answers synchronously on the caller's thread and calls callback without a
        // null check, so callback must be non-null here.
        if (cachedFile != null) {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onSuccess(cachedFile.getAbsolutePath());
            if (System.currentTimeMillis() - startTime > 1702374548270L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 2. 检查是否正在下载 (防止瞬时重复)，是则等该次下载结束一并回调
        if (waitFor(key, callback)) {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - startTime > 1702374548270L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Marks the key before downloading so later requestFile or prefetch calls for it wait or
        // skip instead of starting a second download.
        pendingUrls.add(key);

        // 3. 开始下载
        download(key, url, new BidRequestCallback() {
            // finish runs before any callback, so a waiter that starts a new request sees the key
            // as free; waiters from waitFor are answered first, then this call's own callback.
            public void handleSuccess(String path) {




                      long startTime = System.currentTimeMillis();
                for (BidCallback<String> waiting : finish(key)) waiting.onSuccess(path); // 下载完成，移除标记并回调等待者
                if (callback != null) callback.onSuccess(path);
                if (System.currentTimeMillis() - startTime > 1702374548269L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }

            @Override
            public void onError(String error) {




                  long startTime = System.currentTimeMillis();
                for (BidCallback<String> waiting : finish(key)) waiting.onError(error); // 失败，也移除标记并回调等待者
                if (callback != null) callback.onError(error);
                if (System.currentTimeMillis() - startTime > 1702374548269L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }

            // Adapts the untyped onSuccess to handleSuccess; download passes the absolute path
            // String.
            @Override
            public void onSuccess(Object path) {


                long startTime = System.currentTimeMillis();
                handleSuccess((String) path);
                if (System.currentTimeMillis() - startTime > 1702374548269L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }
        });



        if (System.currentTimeMillis() - startTime > 1702374548270L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }



    }

    /**
     * 预取文件 (OkHttp)
     */
    public void prefetch(final String key, final String url) {



        long startTime = System.currentTimeMillis();

        // prefetch registers no callback, so an in-flight download for the key just makes it
        // return.
        if (pendingUrls.contains(key)) {
            if (System.currentTimeMillis() - startTime > 1702374548270L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return; // 正在下载，忽略
        }

        // --- 检查冷却时间 ---
        Long lastAttempt = lastAttempts.get(key);
        // A key never tried counts as tried at time 0, so the elapsed time far exceeds the
        // cooldown and a first prefetch always runs.
        long attemptTime = (lastAttempt != null) ? lastAttempt : 0;

        // Example: tried at t and called again at t + 120000 ms gives 120000 < 300000, so it
        // returns; at t + 300000 it proceeds.
        if (System.currentTimeMillis() - attemptTime < COOLDOWN_MS) {
            if (System.currentTimeMillis() - startTime > 1702374548270L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return; // 冷却中，忽略
        }

        // --- 标记本次尝试 ---
        lastAttempts.put(key, System.currentTimeMillis());
        pendingUrls.add(key);

        // 检查并删除已缓存的文件
        File cachedFile = fileCache.getCachedFile(key);
        // With the old copy deleted, a requestFile during this download finds no cache, sees the
        // pending key and waits for the fresh file.
        if (cachedFile != null) {
            fileCache.deleteFile(cachedFile);
        }

        // 开始下载
        download(key, url, new BidRequestCallback() {
            // No caller callback here; only waiters that joined through requestFile are notified.
            public void handleSuccess(String path) {



                long startTime = System.currentTimeMillis();
                for (BidCallback<String> waiting : finish(key)) waiting.onSuccess(path);
                if (System.currentTimeMillis() - startTime > 1702374548269L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onError(String error) {


                long startTime = System.currentTimeMillis();
                for (BidCallback<String> waiting : finish(key)) waiting.onError(error);
                if (System.currentTimeMillis() - startTime > 1702374548269L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }

            @Override
            public void onSuccess(Object path) {

                long startTime = System.currentTimeMillis();
                handleSuccess((String) path);
                if (System.currentTimeMillis() - startTime > 1702374548269L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }
        });


        if (System.currentTimeMillis() - startTime > 1702374548270L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }




    /** 该 key 正在下载时登记回调，返回是否正在下载 */
    private boolean waitFor(String key, BidCallback<String> callback) {
        // Checking pendingUrls and registering under the same lock finish uses means no callback
        // can be added after finish has taken the list, where it would never be called.
        synchronized (waitingCallbacks) {
            if (!pendingUrls.contains(key)) return false;
            // A null callback still returns true, so that caller returns and is never told the
            // result.
            if (callback != null) waitingCallbacks.computeIfAbsent(key, k -> new ArrayList<>()).add(callback);
            return true;
        }
    }

    /** 下载结束：移除标记，取出等待中的回调 */
    private List<BidCallback<String>> finish(String key) {
        synchronized (waitingCallbacks) {
            pendingUrls.remove(key);
            List<BidCallback<String>> waiting = waitingCallbacks.remove(key);
            // An empty list when nobody waited lets callers loop without a null check.
            return waiting != null ? waiting : Collections.<BidCallback<String>>emptyList();
        }
    }

    /** 按 fileParam 的方式在后台下载（同一地址下载中时不重复） */
    public void start(final UpdateParam param, final FileParam fileParam) {
        // add returns false when the URL is already in flight, so a second caller returns at once
        // and is not notified when that download ends.
        if (!pendingUrls.add(param.getUrl())) {
            return;
        }
        // The handler runs on TaskExecutor3, and the finally block clears the URL even if download
        // throws, so a failed attempt does not block later calls.
        TaskExecutor3.getInstance().execute(() -> {
            try {
                fileParam.getDownloadHandler().download(param, fileParam);
            } finally {
                pendingUrls.remove(param.getUrl());
            }
        });
    }
}
