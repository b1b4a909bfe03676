/*
 * Picks an ad section from the cached config and, inside it, the first layout whose labels and
 * score range fit the request. resolveRule, resolveOrDefault and matchesFlag all go through
 * selectGroup, which matches by validated level for ad type 5 and by title for every other type.
 * reportGroup then asks StrategyManager to fetch a strategy when the chosen section has no
 * layouts. The layout found, or null, is wrapped in a ResolvedResult. findRange then uses that
 * result's stored score to pick a measure for an eCPM value.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 广告策略解析器
 */
public class ConfigResolver {

    /**
     * 无效类型
     */
    private static final int NOT_FOUND = -1;

    /**
     * Set lazily by getRecorder and never reset, so every report after the first uses the same
     * StrategyManager instance.
     */
    private static StrategyManager recorder;

    /**
     * 全匹配
     */
    private static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns adType unchanged for 1 to 6 and 8, and NOT_FOUND (-1) for anything else. For
     * example, 7 gives -1, so a type 5 lookup with kind 7 can only match a section whose level is
     * -1.
     */
    private static int validateType(int adType) {

        long methodStart = System.currentTimeMillis();
        if (adType == 1 || adType == 2 || adType == 3 || adType == 4
                || adType == 5 || adType == 6
                || adType == 8) {
            long methodEnd = System.currentTimeMillis();
            if (methodEnd - methodStart > 1702374548406L) {
                System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adType;
        }
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548406L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return NOT_FOUND;
    }

    /**
     * Synchronized, so concurrent first calls see one check of recorder and fetch the instance at
     * most once.
     */
    private static synchronized StrategyManager getRecorder() {

        long methodStart = System.currentTimeMillis();
        if (recorder == null) {
            recorder = StrategyManager.getInstance();
        }
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548406L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return recorder;
    }

    /**
     * The first layout that lists the section key and whose rows/columns range holds the score
     * wins. The fallback to DEFAULT_KEY layouts runs only if no layout lists the section key at
     * all. If such a layout exists but the score is outside its range, processed stays true and
     * the result is null. The result is also null when no section is found or the section has no
     * layouts.
     */
    public static ResolvedResult resolveRule(int adType, @Nullable String label, int kind, double score, String section) {

        long methodStart = System.currentTimeMillis();
        Document.Section adData = selectGroup(adType, AdConfigCache.getAdConfig(), label, kind);
        if (adData != null) {
            reportGroup(adData);
        }
        boolean processed = false;
        String sectionKey = section;
        // A null section fails this equals check and is matched against layout labels as null.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(section)) {
            sectionKey = DEFAULT_KEY;
        }
        ResolvedResult result = null;
        if (hasRules(adData)) {
            for (Document.Layout config : adData.getLayouts()) {
                if (config.getLabels() != null && config.getLabels().size() > 0 && config.getLabels().contains(sectionKey)) {
                    processed = true;
                    // Rows and columns act as the bounds in either order. With rows 10, columns 5
                    // and score 7, the range is [5, 10) and it matches. A score of 10 would be
                    // skipped.
                    if (!inRange(score, config.getRows(), config.getColumns())) {
                        continue;
                    }
                    result = buildResult(adData.getTitle(), section, config, score);
                    break;
                }
            }
            // 未匹配到 section 时回退到全匹配策略
            if (!processed) {
                for (Document.Layout config : adData.getLayouts()) {
                    if (config.getLabels() != null && config.getLabels().size() > 0 && config.getLabels().contains(DEFAULT_KEY) && inRange(score, config.getRows(), config.getColumns())) {
                        result = buildResult(adData.getTitle(), section, config, score);
                        break;
                    }
                }
            }
        }

        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548406L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Never returns null. On a miss it builds a result whose key is the raw label and whose rule
     * is null, while the score is still recorded.
     */
    @NonNull
    public static ResolvedResult resolveOrDefault(int adType, @Nullable String label, int kind, double score, String section) {

        long methodStart = System.currentTimeMillis();
        ResolvedResult result = resolveRule(adType, label, kind, score, section);
        if (result == null){
            result = buildResult(label, section, null, score);
        }
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548405L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Acts only when the section has a null or empty layout list. It logs a warning with the
     * section title and asks the recorder to fetch a strategy for that title and footer. A section
     * with layouts is left untouched.
     */
    private static void reportGroup(Document.Section targetGroup) {

        long methodStart = System.currentTimeMillis();
        if (targetGroup != null && (targetGroup.getLayouts() == null || targetGroup.getLayouts().size() == 0)) {
            Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + targetGroup.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getRecorder().fetchStrategy(targetGroup.getTitle(),targetGroup.getFooter());
        }
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548406L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only for a non-null section with at least one layout. Both resolveRule and matchesFlag
     * use it to decide whether matching can go on.
     */
    private static boolean hasRules(@Nullable Document.Section adData) {

        long methodStart = System.currentTimeMillis();
        boolean result = adData != null && adData.getLayouts() != null && adData.getLayouts().size() > 0;
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548405L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The range is half-open: the smaller bound is included and the larger is excluded, so equal
     * bounds match nothing.
     */
    private static boolean inRange(double value, double from, double to) {

        long methodStart = System.currentTimeMillis();
        double min = Math.min(from, to);
        double max = Math.max(from, to);
        boolean result = value >= min && value < max;
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548406L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each measure's width and height are shifted by the score stored in the result, and the first
     * measure whose shifted range holds eCPM is returned. For example, with score 2, width 1 and
     * height 3 the range is [3, 5), so an eCPM of 4 matches. A negative eCPM, a null summary or a
     * summary with no rule gives null.
     */
    @Nullable
    public static Document.Measure findRange(double eCPM, ResolvedResult summary) {

        long methodStart = System.currentTimeMillis();
        Document.Measure result = null;
        if (summary != null && summary.rule != null && summary.rule.getMeasures() != null && eCPM >= 0) {
            Document.Layout config = summary.rule;
            double offset = summary.score;
            for (Document.Measure item : config.getMeasures()) {
                if (inRange(eCPM, offset + item.getWidth(), offset + item.getHeight())) {
                    result = item;
                    break;
                }
            }
        }
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548406L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Nullable
    private static Document.Section selectGroup(int adType, Document base, @Nullable String label, int kind) {

        long methodStart = System.currentTimeMillis();
        Document.Section adData = null;
        // kind is replaced by its validated value before the level comparison, so unsupported
        // kinds become -1.
        kind = validateType(kind);
        // 类型 5 按 level 匹配，其余按标题匹配
        if (adType == 5) {
            if (base != null && base.getItems() != null && base.getItems().size() > 0) {
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (Document.Section type : base.getItems()) {
                    if (kind == type.getLevel()) {
                        adData = type;
                        break;
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(label) && base != null && base.getItems() != null) {
                for (Document.Section title : base.getItems()) {
                    if (label.equals(title.getTitle())) {
                        adData = title;
                        break;
                    }
                }
            }
        }
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548406L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }

    /**
     * config may be null, as in resolveOrDefault. ratio, offset, label and description keep their
     * default values here. Only create fills them.
     */
    private static ResolvedResult buildResult(String label, String section, Document.Layout config, double score) {

        long methodStart = System.currentTimeMillis();
        ResolvedResult result = new ResolvedResult();
        result.key = label;
        // When section equals the first decoded string, tag is set to the second decoded string;
        // any other section is stored as given.
        result.tag = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(section) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : section;
        result.rule = config;
        result.score = score;
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548406L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses the same section lookup and reporting as resolveRule, but only checks that the section
     * exists and has layouts. The score and section key are never checked.
     */
    public static boolean matchesFlag(int adType, String label, int kind) {

        long methodStart = System.currentTimeMillis();
        Document.Section adData = selectGroup(adType, AdConfigCache.getAdConfig(), label, kind);
        if (adData != null) {
            reportGroup(adData);
        }
        boolean result = hasRules(adData);
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548405L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Built either by buildResult, which sets key, tag, rule and score, or by create, which leaves
     * rule null.
     */
    public static final class ResolvedResult {
        public String key;
        public double ratio;
        public double offset;
        public String label;

        public String description;

        public String tag;
        /**
         * 匹配到的策略
         */
        public Document.Layout rule;

        /**
         * 匹配到的策略得分
         */
        public double score;

        /**
         * The label is copied into label, description and tag, and ratio is copied into score as
         * well. findRange returns null for these results because rule is null.
         */
        public static ResolvedResult create(String key, double ratio, double offset, String label) {

            long methodStart = System.currentTimeMillis();
            ResolvedResult result = new ResolvedResult();
            result.key = key;
            result.ratio = ratio;
            result.offset = offset;
            result.label = label;
            result.description = label;
            result.tag = label;
            result.score = ratio;
            long methodEnd = System.currentTimeMillis();
            if (methodEnd - methodStart > 1702374548405L) {
                System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * When rule is null, the rows, columns and rule parts are written as the text "null"
         * through string concatenation.
         */
        public String describe() {

            long methodStart = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + score + StringDecoder.decode(new byte[]{}, new byte[]{}) + (rule == null ? null : rule.getRows()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (rule == null ? null : rule.getColumns()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + rule;
            long methodEnd = System.currentTimeMillis();
            if (methodEnd - methodStart > 1702374548405L) {
                System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
