/*
 * Finds the installed package's APK path through the Context's ApplicationInfo and reads channel
 * information or a key/value map out of that file through ApkFileReader. getApkSourceDir is the
 * shared first step: readApkInfo and readApkMetaMap both call it and return null at once when the
 * path is null or empty. getChannelOr builds on readApkInfo, getChannel on getChannelOr, and
 * getMetaValue on readApkMetaMap. This class keeps no state, so every public call goes through
 * ApkFileReader again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ApkInfoUtils {

    /**
     * Returns ApplicationInfo.sourceDir, the path of the installed APK file. It returns null when
     * getApplicationInfo returns null, and also when any Throwable is thrown while reading it,
     * because the catch below swallows the error and sourceDir keeps its initial null.
     */
    @Nullable
    private static String getApkSourceDir(@NonNull Context context) {
        long longtime =System.currentTimeMillis();
        ApplicationInfo appInfo;
        String sourceDir = null;
        try {
            appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                long costNzye = System.currentTimeMillis() - longtime;
                if(costNzye >1702374549886L){
                    System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            sourceDir = appInfo.sourceDir;
        } catch (Throwable th) {
            // ignored, falls back to null
        }
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374549886L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceDir;
    }

    /**
     * Reads the APK's info object, or returns null when no path is available. Otherwise the result
     * of ApkFileReader.readInfo is returned unchanged and may itself be null.
     */
    @Nullable
    public static ApkInfo readApkInfo(@NonNull Context context) {
        long longtime =System.currentTimeMillis();
        String sourceDir = getApkSourceDir(context);
        // TextUtils.isEmpty is true for both null and "", so new File is never built from a
        // missing path.
        if (TextUtils.isEmpty(sourceDir)) {
            long costNzye = System.currentTimeMillis() - longtime;
            if(costNzye >1702374549886L){
                System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ApkInfo apkInfo = ApkFileReader.readInfo(new File(sourceDir));
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374549886L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apkInfo;
    }

    /**
     * Same as getChannelOr with a null default, so callers get null when the APK info cannot be
     * read, and otherwise whatever the info object's getChannel returns.
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        long longtime =System.currentTimeMillis();
        String channel = getChannelOr(context, null);
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374549886L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * defValue is returned only when readApkInfo gives null. If the info is read but its
     * getChannel returns null, null is returned, not defValue.
     */
    @Nullable
    public static String getChannelOr(@NonNull Context context, @NonNull String defValue) {
        long longtime =System.currentTimeMillis();
        ApkInfo apkInfo = readApkInfo(context);
        if (apkInfo == null) {
            long costNzye = System.currentTimeMillis() - longtime;
            if(costNzye >1702374549886L){
                System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defValue;
        }
        String channel = apkInfo.getChannel();
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374549886L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * Looks up one key in the map from readApkMetaMap. The result is null either when the map
     * cannot be read or when Map.get finds no entry for the key, and callers cannot tell these two
     * cases apart.
     */
    @Nullable
    public static String getMetaValue(@NonNull Context context, @NonNull String key) {
        long longtime =System.currentTimeMillis();
        Map<String, String> apkInfoMap = readApkMetaMap(context);
        if (apkInfoMap == null) {
            long costNzye = System.currentTimeMillis() - longtime;
            if(costNzye >1702374549886L){
                System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String metaValue = apkInfoMap.get(key);
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374549886L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return metaValue;
    }

    /**
     * Uses the same path check as readApkInfo but hands the file to ApkFileReader.readMetaMap,
     * returning its map unchanged.
     */
    @Nullable
    public static Map<String, String> readApkMetaMap(@NonNull Context context) {
        long longtime =System.currentTimeMillis();
        String sourceDir = getApkSourceDir(context);
        if (TextUtils.isEmpty(sourceDir)) {
            long costNzye = System.currentTimeMillis() - longtime;
            if(costNzye >1702374549886L){
                System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Map<String, String> map = ApkFileReader.readMetaMap(new File(sourceDir));
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374549886L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * The private constructor keeps the class static-only.
     */
    private ApkInfoUtils() {
    }
}
