/*
 * Attaches ad layouts to sections by title and loads any missing strategies from protobuf files
 * stored on the device. resolveStrategies and resolveJsonStrategies match each section's title
 * against the cached ad config (items first, then pages) and give the caller the whole list at
 * once. Sections with no layouts then go to fetchMissingStrategies. It asks the StrategyManager
 * set by setCallback to query each title. When a query completes, loadAndApply reads the matching
 * file, converts it and passes it to AdConfigCache. If that fails, it hands the name back through
 * storeStrategy. A background task waits up to 30 seconds for every query and logs the result.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.yao.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * 【广告策略管理器】
 * 功能：管理广告策略的加载、解析和缓存
 */
public class AdStrategyManager {
    /**
     * Subdirectory under the external files directory that holds strategy files; getStrategyFile
     * puts each file name inside it.
     */
    private static final String strategyDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AdStrategyManager instance;
    private final Context context;
    /**
     * Used by fetchMissingStrategies and loadAndApply with no null check, so setCallback must run
     * before any section lacks layouts.
     */
    private StrategyManager callback;
    /**
     * A null type makes getExternalFilesDir return the root of the app-specific external files
     * directory rather than a typed subfolder.
     */
    private static final String externalDirType = null;

    private AdStrategyManager(Context context) {
        this.context = context;
    }

    /**
     * The single instance is built with the context that AppBootstrap2.getApplication returns.
     */
    public static AdStrategyManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdStrategyManager(AppBootstrap2.getApplication());
        }
        AdStrategyManager result = instance;
        long end = System.currentTimeMillis();
        if (end - start > 1702374548268L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * For example, take sections A and B when the config has layouts only for A. A gets those
     * layouts, B is left unchanged, and the callback receives [A, B] in input order. B then goes
     * to fetchMissingStrategies. The parameter callback shadows the StrategyManager field of the
     * same name.
     */
    @WorkerThread
    public void resolveStrategies(ArrayList<Document.Section> sections, final RequestCallbacks.SuccessCallback<List<Document.Section>> callback) {
        long start = System.currentTimeMillis();
        // Null or empty input gets an empty list, and only when a callback was given;
        // resolveJsonStrategies passes null in the same case.
        if (sections == null || sections.size() == 0) {
            if (callback != null) {
                callback.onSuccess(new ArrayList<>());
            }
            long end = System.currentTimeMillis();
            if (end - start > 1702374548269L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final List<Document.Section> noStrategyList = new ArrayList<>();
        final List<Document.Section> originalList = new ArrayList<>();
        // Read once, so every section in this call is matched against the same config snapshot.
        Document adConfig = AdConfigCache.getAdConfig();
        for (int i = 0; i < sections.size(); i++) {
            Document.Section item = sections.get(i);
            ArrayList<Document.Layout> strategyList = findStrategyList(adConfig, item.getTitle());
            // A null result (no config or no title match) and an empty list both count as no
            // strategy; the two branches differ only in their debug message.
            if (strategyList == null || strategyList.size() <= 0) {
                if (strategyList == null) {
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Kept in both lists: the caller still receives the section, without layouts, and
                // it is also queued for fetching.
                noStrategyList.add(item);
                originalList.add(item);
            } else {
                item.setLayouts(strategyList);
                originalList.add(item);
            }
        }
        // The caller is answered before any fetch starts, so sections with missing strategies
        // reach it without layouts. Strategies loaded later go to AdConfigCache, not into this
        // list.
        callback.onSuccess(originalList);
        if (noStrategyList.size() > 0) {
            fetchMissingStrategies(originalList, noStrategyList);
        }
        long end2 = System.currentTimeMillis();
        if (end2 - start > 1702374548269L) {
            System.out.println(end2 - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchMissingStrategies(List<Document.Section> originalList, List<Document.Section> noStrategyList) {
        long start = System.currentTimeMillis();
        if (noStrategyList.size() == 0) {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548269L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One count per missing section. It is released at once for a section that already has
        // layouts, otherwise when queryLocal reports completion or an error.
        final CountDownLatch latch = new CountDownLatch(noStrategyList.size());
        // Taken before any query is issued, so the logged time covers the queries as well as the
        // wait.
        final long currentTime = System.currentTimeMillis();
        for (final Document.Section section : noStrategyList) {
            final String footer = section.getFooter();
            final String title = section.getTitle();
            // originalList is the same list object already passed to onSuccess, so this appends
            // each missing section to it a second time.
            originalList.add(section);
            // Only sections still without layouts are queried; the others count down right away so
            // the latch can reach zero.
            if (section.getLayouts() == null || section.getLayouts().size() <= 0) {
                // Here callback is the StrategyManager field, not a SuccessCallback parameter.
                callback.queryLocal(title, footer, new BidRequestCallback() {
                    public void onComplete(String adInfoJson) {
                        long start2 = System.currentTimeMillis();
                        // The count drops before loadAndApply runs, so the waiting task can finish
                        // logging while the strategy is still loading.
                        latch.countDown();
                        AdStrategyManager.this.loadAndApply(title, footer);
                        long end2 = System.currentTimeMillis();
                        if (end2 - start2 > 1702374548268L) {
                            System.out.println(end2 - start2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        long start2 = System.currentTimeMillis();
                        latch.countDown();
                        long end2 = System.currentTimeMillis();
                        if (end2 - start2 > 1702374548268L) {
                            System.out.println(end2 - start2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        long start2 = System.currentTimeMillis();
                        onComplete((String) result);
                        long end2 = System.currentTimeMillis();
                        if (end2 - start2 > 1702374548268L) {
                            System.out.println(end2 - start2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                latch.countDown();
            }
        }
        // The wait runs on a background thread, so this method returns without blocking. For
        // example, with three queries of which two answer, the wait times out after 30 seconds and
        // logs a remaining count of 1 with the elapsed milliseconds.
        ThreadPoster.runInBackground(new Runnable() {
            @Override
            public void run() {
                long start2 = System.currentTimeMillis();
                try {
                    // await returns true when every count was released within 30 seconds and false
                    // on timeout; the result picks one of two messages.
                    String result = latch.await(30L, TimeUnit.SECONDS)
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{});
                    long elapsed = System.currentTimeMillis() - currentTime;
                    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(result);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(latch.getCount());
                    Logger.debug(tag, sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(elapsed)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .toString());
                } catch (InterruptedException e) {
                    // interrupted while waiting; nothing is reported
                }
                long end2 = System.currentTimeMillis();
                if (end2 - start2 > 1702374548269L) {
                    System.out.println(end2 - start2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1702374548269L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the strategy file named by name. Any exception while reading or parsing is printed and
     * treated as no strategy.
     */
    public void loadAndApply(String name, String footer) {
        long start = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy strategy;
        try {
            strategy = loadStrategy(name);
        } catch (Exception e) {
            e.printStackTrace();
            strategy = null;
        }
        // A strategy counts only if it has at least one table. The converted Section gets this
        // footer and is passed to AdConfigCache.clearAdConfig.
        if (strategy != null && strategy.getAdAutoStrategyTablesList() != null && strategy.getAdAutoStrategyTablesList().size() > 0) {
            Document.Section convertAutoV2Strategy = AutoStrategyConverter.convertAutoV2Strategy(strategy);
            convertAutoV2Strategy.setFooter(footer);
            AdConfigCache.clearAdConfig(convertAutoV2Strategy);
        } else {
            Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
            // Without a usable strategy, the name and footer go back to
            // StrategyManager.storeStrategy.
            this.callback.storeStrategy(name, footer);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1702374548269L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the file is missing or unreadable; parse failures propagate to the caller.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String fileName) throws Exception {
        long start = System.currentTimeMillis();
        File strategyFile = getStrategyFile(fileName);
        if (strategyFile.exists() && strategyFile.canRead()) {
            AdAutoStrategyProto.AdAutoStrategy parseStrategyFile = parseStrategyFile(strategyFile);
            long end = System.currentTimeMillis();
            if (end - start > 1702374548269L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parseStrategyFile;
        }
        long end2 = System.currentTimeMillis();
        if (end2 - start > 1702374548269L) {
            System.out.println(end2 - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategyFile(File file) throws Exception {
        long start = System.currentTimeMillis();
        // Reads the whole stream as one AdAutoStrategy message; malformed bytes throw
        // InvalidProtocolBufferException, which is an IOException.
        AdAutoStrategyProto.AdAutoStrategy parseFrom = AdAutoStrategyProto.AdAutoStrategy.parseFrom(new FileInputStream(file));
        long end = System.currentTimeMillis();
        if (end - start > 1702374548269L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parseFrom;
    }

    /**
     * Builds the path and creates the strategy directory as a side effect, but not the file
     * itself. If getExternalFilesDir returns null, new File with a null parent resolves the
     * directory name as a relative path.
     */
    public File getStrategyFile(String fileName) {
        long start = System.currentTimeMillis();
        File externalFilesDir = this.context.getExternalFilesDir(externalDirType);
        File file = new File(externalFilesDir, strategyDirName);
        // The result of mkdirs is ignored; if it fails, the later exists and canRead checks on the
        // file return false.
        if (!file.exists()) {
            file.mkdirs();
        }
        File result = new File(file, fileName);
        long end = System.currentTimeMillis();
        if (end - start > 1702374548269L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Must be called before resolveStrategies or resolveJsonStrategies can reach
     * fetchMissingStrategies.
     */
    public void setCallback(StrategyManager callback) {
        long start = System.currentTimeMillis();
        this.callback = callback;
        long end = System.currentTimeMillis();
        if (end - start > 1702374548269L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to AdConfigCache.saveAdConfig; this class adds no check of its own.
     */
    public void cacheStrategy(Document.Section section) {
        long start = System.currentTimeMillis();
        AdConfigCache.saveAdConfig(section);
        long end = System.currentTimeMillis();
        if (end - start > 1702374548269L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false for a null or missing file and when delete fails. An exception such as
     * SecurityException is logged with the absolute path and also returns false.
     */
    public boolean deleteFile(File file) {
        long start = System.currentTimeMillis();
        if (file != null && file.exists()) {
            try {
                boolean delete = file.delete();
                long end = System.currentTimeMillis();
                if (end - start > 1702374548269L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return delete;
            } catch (Exception e) {
                Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
            }
        }
        long end2 = System.currentTimeMillis();
        if (end2 - start > 1702374548269L) {
            System.out.println(end2 - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Applies the same existence and readability checks as loadStrategy but returns the File
     * instead of parsing it, or null.
     */
    public File getCachedFile(String fileName) {
        long start = System.currentTimeMillis();
        File strategyFile = getStrategyFile(fileName);
        if (strategyFile.exists() && strategyFile.canRead()) {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548269L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return strategyFile;
        }
        long end2 = System.currentTimeMillis();
        if (end2 - start > 1702374548269L) {
            System.out.println(end2 - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Same flow as resolveStrategies, except each array element is parsed into a Section with
     * fastjson, and empty input gets null instead of an empty list.
     */
    @WorkerThread
    public void resolveJsonStrategies(JSONArray sections, final RequestCallbacks.SuccessCallback<List<Document.Section>> callback) {
        long start = System.currentTimeMillis();
        if (sections == null || sections.length() == 0) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            long end = System.currentTimeMillis();
            if (end - start > 1702374548269L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final List<Document.Section> noStrategyList = new ArrayList<>();
        final List<Document.Section> originalList = new ArrayList<>();
        Document adConfig = AdConfigCache.getAdConfig();
        for (int i = 0; i < sections.length(); i++) {
            // optJSONObject returns null for an element that is not a JSON object, and calling
            // toString on it then throws NullPointerException.
            Document.Section section = JSON.parseObject(sections.optJSONObject(i).toString(), Document.Section.class);
            ArrayList<Document.Layout> strategyList = findStrategyList(adConfig, section.getTitle());
            if (strategyList == null || strategyList.size() <= 0) {
                if (strategyList == null) {
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                noStrategyList.add(section);
                originalList.add(section);
            } else {
                section.setLayouts(strategyList);
                originalList.add(section);
            }
        }
        callback.onSuccess(originalList);
        if (noStrategyList.size() > 0) {
            fetchMissingStrategies(originalList, noStrategyList);
        }
        long end2 = System.currentTimeMillis();
        if (end2 - start > 1702374548269L) {
            System.out.println(end2 - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the layouts of the first section whose title matches, searching items before pages,
     * so a title present in both uses the one in items. The list is returned as stored and may be
     * null or empty. A null title throws NullPointerException at equals.
     */
    private ArrayList<Document.Layout> findStrategyList(Document document, String title) {
        long start = System.currentTimeMillis();
        if (document == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548269L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Items are searched first; a match there returns before pages are checked.
        if (document.getItems() != null && document.getItems().size() > 0) {
            for (Document.Section section : document.getItems()) {
                if (title.equals(section.getTitle())) {
                    ArrayList<Document.Layout> layouts = section.getLayouts();
                    long end2 = System.currentTimeMillis();
                    if (end2 - start > 1702374548269L) {
                        System.out.println(end2 - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return layouts;
                }
            }
        }
        // Pages are reached only when items is null, empty, or has no section with this title.
        if (document.getPages() != null && document.getPages().size() > 0) {
            for (Document.Section section2 : document.getPages()) {
                if (title.equals(section2.getTitle())) {
                    ArrayList<Document.Layout> layouts2 = section2.getLayouts();
                    long end22 = System.currentTimeMillis();
                    if (end22 - start > 1702374548269L) {
                        System.out.println(end22 - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return layouts2;
                }
            }
        }
        long end3 = System.currentTimeMillis();
        if (end3 - start > 1702374548269L) {
            System.out.println(end3 - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
