/*
 * Wraps three stores behind one lazily created singleton: a named MMKV store from InitManager, the
 * cache preferences that PreferenceStore2.getCachePrefs returns for the application context, and
 * an in-memory HashMap that lasts only as long as the instance. Every accessor fetches its store
 * again on each call and reads or writes a single key, so no handle has to be set up first. Most
 * preference writes end with commitSync, while saveStringApplied ends with commit2.
 * isFeatureEnabled layers a provider override over two preference reads, and setAndPostFlag
 * follows its save with a sticky EventBus post.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PrefsHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PrefsHelper sInstance;
    /**
     * Store name passed to InitManager.getMmkv by every MMKV-backed method in this class,
     * including the static launch-count pair.
     */
    private static final String mmkvStoreName = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String cacheIntKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private final String cachedBoolKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private final String cachedFlagKey = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Holds values set by cacheBoolean and cacheInt; nothing here writes it to disk, so its
     * contents end with the process.
     */
    private HashMap<String,Object> cache = new HashMap<>();
    private static final String launchCountKey = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Yields 0 both when the store is unavailable and when the count was never written.
     */
    public static long getLaunchCount() {
        long ret = 0;
        MMKV mmkv = InitManager.getInstance().getMmkv(mmkvStoreName);
        if (mmkv != null) {
            ret = mmkv.decodeLong(launchCountKey, 0);
        }
        return ret;
    }
    public static boolean isLastDigitEven(Context ctx) {
        String deviceId = DeviceInfoJson.getDeviceId(ctx);
        if (!TextUtils.isEmpty(deviceId)) {
            // parity of the last character's code
            char lastDigitChar = deviceId.charAt(deviceId.length() - 1);
            // Integer.valueOf on a char widens it to its UTF-16 code, so '7' gives 55 (odd) and
            // '8' gives 56 (even); digit codes start at 48, so for '0' to '9' the result matches
            // the digit itself, while a letter such as 'a' (97) is judged by its code.
            int lastDigit = Integer.valueOf(lastDigitChar);
            return lastDigit % 2 == 0;
        }
        // A null or empty device id counts as not even.
        return false;
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static PrefsHelper getInstance() {
        if (sInstance == null) {
            synchronized (PrefsHelper.class) {
                if (sInstance == null) {
                    sInstance = new PrefsHelper();
                }
            }
        }
        return sInstance;
    }
    /**
     * Reads the current count through getLaunchCount and stores it plus one, e.g. 3 becomes 4;
     * nothing is written when the store is unavailable.
     */
    public static void incrementLaunchCount() {
        MMKV mmkv = InitManager.getInstance().getMmkv(mmkvStoreName);
        if (mmkv != null) {
            long curCount = getLaunchCount();
            curCount++;
            mmkv.encode(launchCountKey, curCount);
        }
    }
    public void setFlagCommitted(boolean z) {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        prefs.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), z);
        prefs.commitSync();
    }

    /**
     * Unlike saveStringCommitted, no commit call follows the put.
     */
    public void setCachedString(String value) {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        prefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), value);
    }

    /**
     * Reads true until cacheBoolean has been called on this instance; the cast unboxes the Boolean
     * that cacheBoolean stored.
     */
    public boolean isCachedFlagEnabled() {
        return cache.containsKey(cachedFlagKey) ? (boolean) cache.get(cachedFlagKey) : true;
    }

    public long getStoredLong() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        return prefs.getLong(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
    }

    /**
     * Same put as saveStringCommitted, but finished with commit2 instead of commitSync.
     */
    public void saveStringApplied(String value) {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        prefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}),value);
        prefs.commit2();
    }
    public void saveStringCommitted(String value) {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        prefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        prefs.commitSync();
    }

    public String getUserName() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        return prefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
    }

    public String getStoredString() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        return prefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
    }

    public void saveLong(long data) {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        prefs.putLong(StringDecoder.decode(new byte[]{},new byte[]{}), data);
        prefs.commitSync();
    }

    /**
     * Only a stored value equal to the decoded comparison string gives false; a missing key is
     * read as the empty string before the comparison.
     */
    public boolean isStoredValueNotDefault() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        String value = prefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(value)) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
            return false;
        }
        StringDecoder.decode(new byte[]{},new byte[]{});
        StringDecoder.decode(new byte[]{},new byte[]{});
        return true;
    }

    public boolean isFlagSetInPrefs() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        return prefs.getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
    }

    public boolean hasStoredKey() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        boolean ret = prefs.contains(StringDecoder.decode(new byte[]{},new byte[]{}));
        return ret;
    }
    /**
     * The && short-circuits, so isFeatureEnabled, and with it the provider lookup, runs only when
     * hasStoredKey is true; both calls go through the singleton rather than this.
     */
    public boolean shouldPromptConsent() {
        return PrefsHelper.getInstance().hasStoredKey() && !PrefsHelper.getInstance().isFeatureEnabled();
    }

    public String getCachedStoredString() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        return prefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
    }

    public int getCachedIntValue() {
        // parseInt throws NumberFormatException when the property text is not a valid int.
        int value = Integer.parseInt(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})));
        // Zero falls back to AdConstants4.defaultKey: a property of "0" gives the default, "12"
        // gives 12.
        return value !=0 ? value : AdConstants4.defaultKey;
    }
    /**
     * A non-null provider override always wins; otherwise the second preference is read,
     * defaulting to true, only when isFlagSetInPrefs is true, and false is returned when it is
     * not. Example: override null, first flag true, second key never written, so the result is
     * true.
     */
    public boolean isFeatureEnabled() {
        Boolean remote = ComponentManager.Companion.getInstance().getProvider().getFeatureEnabledOverride();
        if (remote != null) {
            return remote;
        }
        if (isFlagSetInPrefs()) {
            boolean val = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication()).getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
            StringDecoder.decode(new byte[]{},new byte[]{});
            String logMsg = StringDecoder.decode(new byte[]{},new byte[]{}) + val;
            return val;
        } else {
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
            return false;
        }
    }
    /**
     * Writes one boolean and commits synchronously; setEnabledFlagAlt has the same shape with its
     * own key.
     */
    public void setEnabledFlag(boolean enabled) {
        PreferenceStore2 mPrefs = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication());
        mPrefs.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
        mPrefs.commitSync();
    }

    public void setEnabledFlagAlt(boolean enabled) {
        PreferenceStore2 mPrefs = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication());
        mPrefs.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
        mPrefs.commitSync();
    }

    public void setIntValue(int value) {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        prefs.putInt(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        prefs.commitSync();
    }

    /**
     * No null check is made on the store here, unlike in getLaunchCount, so a missing store
     * surfaces as an exception rather than a default.
     */
    public boolean isMmkvFlagSet() {
        MMKV mmkv = InitManager.getInstance().getMmkv(mmkvStoreName);
        return  mmkv.getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
    }
    public void  setMmkvFlag(boolean flag) {
        MMKV mmkv = InitManager.getInstance().getMmkv(mmkvStoreName);
        mmkv.encode(StringDecoder.decode(new byte[]{},new byte[]{}), flag);
    }

    /**
     * Stays -1 when the key is absent, its value is null, or the cast throws; cacheInt stores an
     * Integer, so a value it wrote unboxes normally.
     */
    public int getCachedMapInt() {
        int ret = -1;
        if (cache.containsKey(cacheIntKey)) {
            Object oval = cache.get(cacheIntKey);
            if (oval != null) {
                try {
                    ret = (int)oval;
                } catch (Exception e) {}
            }
        }
        return ret;
    }
    /**
     * The null default lets callers tell a missing key apart from a stored empty string.
     */
    @Nullable
    public String getNullableStoredString() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        return prefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}), null);
    }
    /**
     * MMKV's decodeString returns null when the key has never been encoded.
     */
    public String getMmkvString() {
        MMKV mmkv = InitManager.getInstance().getMmkv(mmkvStoreName);
        String    ret = mmkv.decodeString(StringDecoder.decode(new byte[]{},new byte[]{}));
        return ret;
    }

    /**
     * Defaults to true when the key is missing, unlike isStoredFalse and isFlagEnabled, which
     * default to false.
     */
    public boolean isStoredTrue() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        return prefs.getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
    }
    public void cacheBoolean(boolean val) {
        cache.put(cachedFlagKey, val);
    }
    /**
     * Writes only in two cases: an empty or missing value is replaced by one decoded value, and a
     * value equal to a second decoded string is replaced by another; any other stored value is
     * left unchanged. Each write is committed synchronously.
     */
    public void initDefaultValue() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        String eventVal = prefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
        if (TextUtils.isEmpty(eventVal)) {
            prefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            prefs.commitSync();
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(eventVal)) {
            prefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            prefs.commitSync();
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }

    public boolean isDefaultEnabled() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        return prefs.getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
    }

    public boolean isStoredFalse() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        return prefs.getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
    }

    /**
     * The check runs after commitSync, so it reads preference state that already includes this
     * write; a sticky post keeps the last event so subscribers registering later still receive it.
     */
    public void setAndPostFlag(boolean flag) {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 mPrefs = PreferenceStore2.getCachePrefs(ctx);
        mPrefs.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), flag);
        mPrefs.commitSync();
        if (isFlagSetInPrefs()) {
            EventBus.getDefault().postSticky(new SplashScreenEventHandler(flag));
        }
    }

    public void markTrue() {
        PreferenceStore2 mPrefs = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication());
        mPrefs.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
        mPrefs.commitSync();
    }

    public String getMmkvStringAlt() {
        MMKV mmkv = InitManager.getInstance().getMmkv(mmkvStoreName);
        String    ret = mmkv.decodeString(StringDecoder.decode(new byte[]{},new byte[]{}));
        return ret;
    }

    /**
     * Autoboxes the int into an Integer, which is the type getCachedMapInt's cast expects.
     */
    public void cacheInt(int val) {
        cache.put(cacheIntKey, val);
    }

    public boolean isFlagEnabled() {
        PreferenceStore2 mPrefs = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication());
        return mPrefs.getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
    }

    /**
     * Nothing in this class puts cachedBoolKey into the map, so this reads false unless some other
     * caller adds it.
     */
    public boolean getCachedBoolean() {
        return cache.containsKey(cachedBoolKey) ? (boolean)cache.get(cachedBoolKey) : false;
    }
    /**
     * Stored as decimal text, e.g. 42 becomes "42", which parseInt can read back.
     */
    public void saveIntAsString(int val) {
        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(val));
    }

    public void setMmkvString(String data) {
        MMKV mmkv = InitManager.getInstance().getMmkv(mmkvStoreName);
        mmkv.encode(StringDecoder.decode(new byte[]{},new byte[]{}), data);
    }

    /**
     * True when no date is saved, today's date formats as empty, or daysBetween, given today first
     * and the saved string second, returns more than 55; exactly 55 still counts as not expired.
     */
    public boolean isExpiredByDate() {
        boolean ret = false;
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        String dataLong =  prefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}),"");
        String strDate = DateUtils2.formatDate(new Date());
        if (TextUtils.isEmpty(dataLong) || TextUtils.isEmpty(strDate)
                || DateUtils2.daysBetween(strDate, dataLong) > 55) {
            ret = true;
        }
        return ret;
    }

    /**
     * Encodes the string under its own key in the same named MMKV store as the other string
     * setters.
     */
    public void saveMmkvString(String mac) {
        MMKV mmkv = InitManager.getInstance().getMmkv(mmkvStoreName);
        mmkv.encode(StringDecoder.decode(new byte[]{},new byte[]{}), mac);
    }

    public void saveMmkvText(String data) {
        MMKV mmkv = InitManager.getInstance().getMmkv(mmkvStoreName);
        mmkv.encode(StringDecoder.decode(new byte[]{},new byte[]{}), data);
    }

    public void setFlagCommit(boolean val) {
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), val);
        prefs.commitSync();
    }

    public boolean isFlagOff() {
        PreferenceStore2 mPrefs = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication());
        return mPrefs.getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
    }

    public String getMmkvText() {
        MMKV mmkv = InitManager.getInstance().getMmkv(mmkvStoreName);
        String    ret = mmkv.decodeString(StringDecoder.decode(new byte[]{},new byte[]{}));
        return ret;
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public int getStoredInt() {
        Context ctx = AppActionUtils.getApplication();
        PreferenceStore2 prefs = PreferenceStore2.getCachePrefs(ctx);
        return prefs.getInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
    }

    /**
     * Always returns false; it reads no store.
     */
    public boolean isDisabled() {
        return false;
    }
}
