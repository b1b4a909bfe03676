/*
 * Classifies the running device from three sources: Build fields, two system properties read once
 * at class load into romName and romVersion, and the package's app-op state. The static
 * initializers run first, in textual order: the brand is lower-cased, then the decoded keywords
 * are set and the properties are read. On releases before O the properties are loaded from a file
 * first, with a reflective getter as fallback. The public predicates then only compare these
 * cached values against decoded strings. The version checks also require isOnSpecialBoard, and the
 * screen-size result is memoized in two static fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lint's PrivateApi warning is suppressed for the whole class because it loads a platform class by
 * name through reflection.
 */
@SuppressLint("PrivateApi")
public class RomDetector {

    /**
     * These fields are assigned once in the second static block; boardList gets an empty array, so
     * boardInList over it returns false and isOnSpecialBoard then rests on hasBoardKeyword alone.
     */
    private final static String keyPrimary;
    private final static String keySecondary;
    private final static String keyTertiary;
    private final static String brandKeyword;
    private final static String modelKeyword;
    private final static String boardKeyword;
    private final static String brandKeyword2;
    private final static String[] boardList;

    private static final String lowerBrand;

    static {
        // Computed once at class load with the default locale, so every brand predicate compares
        // against this same lower-cased copy.
        lowerBrand = Build.BRAND.toLowerCase();
    }

    /**
     * Memo pair for isLargeScreenCached: screenLarge is meaningful only once screenCheckDone is
     * true.
     */
    private static boolean screenLarge;
    private static boolean screenCheckDone;

    /**
     * Both hold lower-cased values, or null when neither the properties nor the reflective getter
     * produced the key, or when the lookup block failed.
     */
    private static String romName;
    private static String romVersion;

    static {
        screenLarge = false;
        screenCheckDone = false;
        keyPrimary = StringDecoder.decode(new byte[0], new byte[0]);
        keySecondary = StringDecoder.decode(new byte[0], new byte[0]);
        keyTertiary = StringDecoder.decode(new byte[0], new byte[0]);
        brandKeyword = StringDecoder.decode(new byte[0], new byte[0]);
        modelKeyword = StringDecoder.decode(new byte[0], new byte[0]);
        boardKeyword = StringDecoder.decode(new byte[0], new byte[0]);
        brandKeyword2 = StringDecoder.decode(new byte[0], new byte[0]);
        boardList = new String[0];
        // On O and later nothing is loaded into this object, so every lookup falls through to the
        // reflective getter.
        final Properties properties = new Properties();
        // Before API 26 the properties are read from a file in the system root directory first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream fis = null;
            try {
                final File file = new File(Environment.getRootDirectory(), StringDecoder.decode(new byte[0], new byte[0]));
                fis = new FileInputStream(file);
                properties.load(fis);
            }
            catch (Exception ex2) {
                Logger.logException(StringDecoder.decode(new byte[0], new byte[0]), ex2, StringDecoder.decode(new byte[0], new byte[0]));
            }
            finally {
                // Runs even when the FileInputStream constructor threw and fis is still null.
                MiscUtils.closeQuietly(fis);
            }
        }
        // One try covers the class lookup, the method lookup and both reads, so a failure in
        // either lookup leaves romName and romVersion both null.
        try {
            final Class<?> value = Class.forName(StringDecoder.decode(new byte[]{76, 92, 93, 70, 95, 91, 87, 30, 93, 70, 3, 97, 64, 71, 68, 87, 94, 96, 64, 90, 93, 87, 75, 64, 89, 87, 64}, new byte[0]));
            // The getter takes a single String and is invoked with a null receiver in
            // readSystemProperty, so it must be static.
            final Method declaredMethod = value.getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]), String.class);
            RomDetector.romName = readSystemProperty(properties, declaredMethod, StringDecoder.decode(new byte[]{95, 93, 23, 89, 89, 71, 90, 30, 71, 92, 3, 68, 92, 70, 67, 91, 92, 94, 28, 91, 76, 95, 92}, new byte[0]));
            RomDetector.romVersion = readSystemProperty(properties, declaredMethod, StringDecoder.decode(new byte[]{95, 93, 23, 86, 69, 91, 95, 84, 28, 81, 68, 65, 73, 88, 81, 75, 29, 89, 86}, new byte[0]));
        }
        catch (Exception ex) {
            Logger.logException(StringDecoder.decode(new byte[0], new byte[0]), ex, StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static boolean isRomKindOne() {
        // Calling equals on the decoded constant keeps a null romName from throwing; it simply
        // yields false. The same holds for the other isRomKind checks.
        return StringDecoder.decode(new byte[0], new byte[0]).equals(RomDetector.romName);
    }

    public static boolean isRomKindTwo() {
        return StringDecoder.decode(new byte[0], new byte[0]).equals(RomDetector.romName);
    }

    // Looks the key up in the loaded properties, then through the reflective getter; result is lower-cased.
    @Nullable
    private static String readSystemProperty(final Properties properties, final Method method, final String s) {
        // A value loaded from the file takes precedence; the reflective getter is asked only when
        // the key is absent there.
        String lowerCase = properties.getProperty(s);
        if (lowerCase == null) {
            try {
                lowerCase = (String) method.invoke(null, s);
            }
            catch (Exception ex) {}
        }
        if (lowerCase != null) {
            // Because results are lower-cased, a constant compared against romName or romVersion
            // can only match if it is lower-case too.
            lowerCase = lowerCase.toLowerCase();
        }
        return lowerCase;
    }

    public static boolean isRomKindThree() {
        return StringDecoder.decode(new byte[0], new byte[0]).equals(RomDetector.romName);
    }

    public static boolean isBrandMatch() {
        final String lowerBrand = RomDetector.lowerBrand;
        return lowerBrand.contains(StringDecoder.decode(new byte[0], new byte[0])) || lowerBrand.contains(StringDecoder.decode(new byte[0], new byte[0]));
    }

    // Reflectively calls an (int, int, String) method of AppOpsManager; a result of 0 counts as granted.
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOp(final Context context, final int n) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A null manager makes getClass throw inside the try below, which is caught and turned
            // into false.
            final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
            try {
                final Class<? extends AppOpsManager> class1 = appOpsManager.getClass();
                final Class<String> c2 = String.class;
                final Class<Integer> c3 = Integer.TYPE;
                final Class<Integer> c4 = Integer.TYPE;
                // The arguments are passed in the order op code, calling uid, package name;
                // Binder.getCallingUid yields this process's own uid when no binder call is in
                // progress.
                return (int) class1.getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]), c3, c4, c2).invoke(appOpsManager, n, Binder.getCallingUid(), context.getPackageName()) == 0;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean isRomKindFour() {
        return StringDecoder.decode(new byte[0], new byte[0]).equals(RomDetector.romName);
    }

    public static boolean isOldVersionAndOs() {
        // Stays 0, meaning false, unless a version token is found whose first part is below 8; for
        // example, first part 7 sets n to 1 and the result then depends on isOnSpecialBoard.
        int n = 0;
        if (RomDetector.romVersion != null && !RomDetector.romVersion.equals("")) {
            final Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[0], new byte[0])).matcher(RomDetector.romVersion);
            if (matcher.find()) {
                final String group = matcher.group();
                if (group != null && !group.equals("")) {
                    final String[] split = group.split(StringDecoder.decode(new byte[0], new byte[0]));
                    if (split.length >= 1 && Integer.parseInt(split[0]) < 8) {
                        n = 1;
                    }
                    else {
                        n = 0;
                    }
                }
            }
        }
        return isOnSpecialBoard() && n != 0;
    }

    public static boolean isManufacturerMatch() {
        // Uses exact equality, unlike the brand checks, which use contains.
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static boolean isRomKindFive() {
        return StringDecoder.decode(new byte[0], new byte[0]).equals(RomDetector.romName);
    }

    private static boolean isLargeScreen(final Context context) {
        // The low four bits of screenLayout are the size class, so 3 (large) and 4 (xlarge) pass,
        // while small and normal screens do not.
        return (0xF & context.getResources().getConfiguration().screenLayout) >= 3;
    }

    public static boolean isDebuggable(final Context context) {
        // From KitKat onward the answer comes from app op 24 alone; the flag test below is used
        // only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkAppOp(context, 24);
        }
        try {
            return (context.getApplicationInfo().flags & 0x8000000) == 0x8000000;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static boolean hasBoardKeyword() {
        // Both sides are expected to be lower-case, since romVersion was lower-cased when it was
        // read.
        return !TextUtils.isEmpty(RomDetector.romVersion) && RomDetector.romVersion.contains(RomDetector.brandKeyword);
    }

    public static boolean isModelMatch() {
        final String model = Build.MODEL;
        // A null model counts as no match rather than throwing.
        return model != null && model.toLowerCase().contains(RomDetector.modelKeyword);
    }

    public static boolean isBrandMatchTwo() {
        final String lowerBrand = RomDetector.lowerBrand;
        return lowerBrand.contains(StringDecoder.decode(new byte[0], new byte[0])) || lowerBrand.contains(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static boolean brandContains() {
        return RomDetector.lowerBrand.contains(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static boolean modelContains() {
        final String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(RomDetector.boardKeyword);
    }

    public static boolean isOnSpecialBoard() {
        return boardInList(RomDetector.boardList) || hasBoardKeyword();
    }

    // A missing or unparsable version counts as new enough.
    public static boolean isVersionAtLeast5_2_4() {
        // Starts at 1, so only a matched token with exactly three parts can turn the answer to
        // false. For example, parts 5, 2, 3 give int1 5, int2 2 and a last part of 3, which is
        // below 4, so the result is false. Parts 5, 3, 0 keep it true, and a two-part token such
        // as 6 and 0 is not judged at all.
        int n2 = 1;
        if (RomDetector.romVersion != null && !RomDetector.romVersion.equals("")) {
            final Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[0], new byte[0])).matcher(RomDetector.romVersion);
            if (matcher.find()) {
                final String group = matcher.group();
                if (group != null && !group.equals("")) {
                    final String[] split = group.split(StringDecoder.decode(new byte[0], new byte[0]));
                    if (split.length == 3) {
                        final int int1 = Integer.parseInt(split[0]);
                        if (int1 < 5) {
                            n2 = 0;
                        }
                        else if (int1 == 5) {
                            final int int2 = Integer.parseInt(split[1]);
                            if (int2 < 2 || (int2 == 2 && Integer.parseInt(split[2]) < 4)) {
                                n2 = 0;
                            }
                        }
                    }
                }
            }
        }
        // Even when the version is new enough, the result is true only on a device that
        // isOnSpecialBoard accepts.
        return isOnSpecialBoard() && n2 != 0;
    }

    public static boolean isLargeScreenCached(final Context context) {
        // After the first call the cached value is returned whatever Context is passed, so
        // configuration changes later in the process are not seen.
        if (RomDetector.screenCheckDone) {
            return RomDetector.screenLarge;
        }
        final boolean large = RomDetector.screenLarge = isLargeScreen(context);
        RomDetector.screenCheckDone = true;
        return large;
    }

    private static boolean boardInList(final String[] array) {
        // Matching uses exact, case-sensitive equality against each list entry, and a null board
        // never matches.
        final String board = Build.BOARD;
        if (board == null) {
            return false;
        }
        for (int length = array.length, i = 0; i < length; ++i) {
            if (board.equals(array[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasRomName() {
        // Both null and empty count as absent.
        return !TextUtils.isEmpty(RomDetector.romName);
    }

    public static boolean brandContainsKeyword() {
        // This compares against the lower-cased brand, so brandKeyword2 can only match if it is
        // lower-case too.
        return RomDetector.lowerBrand.contains(RomDetector.brandKeyword2);
    }
}
