/*
 * Builds a JSON object of app, device and identifier fields for outgoing requests, and provides
 * string helpers that put a network tag in front of values and append flags and timestamps.
 * buildDeviceInfo assembles a fresh object on each call unless debugMode is set. In that case
 * buildCachedDeviceInfo reuses one shared static object, refreshes only the changing fields under
 * the class lock, and returns a copy. Both paths add a millisecond timestamp and an MD5 token
 * built from the brand, the device ID (optionally) and that same timestamp. The wrap helpers nest
 * a payload under a key next to two integer flags, and getNetworkTag supplies the prefix for most
 * string builders.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建设备信息JSON及相关参数拼接
 */
public class DeviceInfoJson {

    // 是否使用缓存的设备信息
    private static boolean debugMode;
    /**
     * Created on the first cached call that has a non-null context, then changed in place on every
     * later cached call. Nothing in this class sets it back to null, so fields written only at
     * creation keep their first values for the life of the process.
     */
    private static JSONObject cachedJson;
    private static StringBuilder cachedBuilder;
    /**
     * Encrypted device ID reused across cached calls. It is computed only while empty and only
     * from a non-empty raw ID, and resetCache empties it so the next high request encrypts again.
     */
    private static String cachedDeviceId;

    /**
     * 构建设备信息JSON
     *
     * @param isOptimized 与 isHighReq 同时为 true 时写入设备ID
     * @param isHighReq   是否写入加密的设备ID并参与签名
     */
    public static JSONObject buildDeviceInfo(Context context, boolean isOptimized, boolean isHighReq) {
        // The flag is read without locking, so a setDebugMode call takes effect from the next call
        // onward.
        if (debugMode) {
            return buildCachedDeviceInfo(context, isOptimized, isHighReq);
        }
        long startTime = SystemClock.elapsedRealtime();
        JSONObject jsonObject = new JSONObject();
        // A null context skips every put, and the caller receives an empty JSONObject rather than
        // an exception.
        if (context != null) {
            // A JSONException stops the remaining puts, but fields already added stay, so the
            // caller may get a partial object.
            try {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getAppVersionCode());
                // The raw ID is written only when both flags are true. For example,
                // buildDeviceInfoFlagged(ctx, true) writes it, while buildDeviceInfoLite passes
                // isOptimized false and writes only the encrypted form.
                if (isOptimized && isHighReq) {
                    jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getDeviceId(context));
                }
                if (isHighReq) {
                    // If encryption throws any Exception, the plain ID is stored under the same
                    // key. This keeps the field present whenever isHighReq is true.
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ComponentManager.Companion.getInstance().getDeviceComponent().encryptDeviceId(getDeviceId(context)));
                    } catch (Exception e) {
                        jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getDeviceId(context));
                    }
                }
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL);
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppUtils2.getVersionName(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppUtils2.getAppLabel(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ChannelHelper.getChannel(context)); //渠道
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ComponentManager.Companion.getInstance().getAppComponent().getIntegratedInstruction());
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.SDK_INT);
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE);
                // Four fields always carry the fixed value -1 on this path and on the cached path.
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdConstants4.configBrand);
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo3.getTimeZoneName());
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo3.getTimeZoneId());
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo3.getScreenSize(context));
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getSdkVersionName());
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo3.getNetworkType(context));
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MANUFACTURER);
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo3.getCachedIdentifier(context));

                //获取oaid和cdid
                MdidInfoBean mdidInfoBean = ComponentManager.Companion.getInstance().getDeviceComponent().getMdidInfo();
                // Each identifier is added only when it is non-null, so either key may be absent
                // from the result.
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), mdidInfoBean.getOaid());
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), mdidInfoBean.getCdid());
                    }
                }
                //DPI
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DisplayUtils.getDensityDpi(AppActionUtils.getContext().getResources()));
                // The timestamp is read once and used both for the field and inside the token, so
                // the two always match within one object.
                long currentTimeMillis = System.currentTimeMillis();
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currentTimeMillis);
                //处理签名
                StringBuilder tokenBuilder = (new StringBuilder(StringDecoder.decode(new byte[] {}, new byte[] {}))).append(AdConstants4.configBrand).append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The device ID goes into the signed text only for high requests. When getDeviceId
                // returns an empty string, nothing is added at this point.
                if (isHighReq) {
                    tokenBuilder.append(getDeviceId(context));
                }
                tokenBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .append(currentTimeMillis)
                        .append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The token is the lowercase hex MD5 of the whole concatenation. Changing any
                // piece or its order changes the token.
                String token = FileHashUtil.md5Hex(tokenBuilder.toString()).toLowerCase();
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});

        String logInfo = new StringBuilder().append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(SystemClock.elapsedRealtime() - startTime).toString();
        return jsonObject;
    }

    /**
     * 获取设备ID，调试模式下优先读取配置的值
     */
    public static String getDeviceId(Context context) {
        // In debug builds, a non-empty value from PropertyStore overrides the real ID. A null or
        // empty stored value falls through to the normal lookup.
        if (DebugFlags.isDebug()) {
            String storedId = PropertyStore.getInstance().getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
            if (!TextUtils.isEmpty(storedId)) {
                return storedId;
            }
        }
        // The unique ID is returned only while the PrefsHelper flag is true. Otherwise the result
        // is an empty string, which callers treat as having no ID.
        if (PrefsHelper.getInstance().isStoredTrue()) {
            return DeviceInfo3.getUniqueDeviceId(context);
        } else {
            return "";
        }
    }

    /**
     * Reads the SDK version name from the app component on every call. The cached path asks for it
     * only while its stored value is empty.
     */
    public static String getSdkVersionName() {
        return ComponentManager.Companion.getInstance().getAppComponent().getSdkVersionName();
    }

    /**
     * 使用缓存的设备信息构建JSON，返回缓存的拷贝
     */
    public static synchronized JSONObject buildCachedDeviceInfo(Context context, boolean isOptimized, boolean isHighReq) {
        long startTime = SystemClock.elapsedRealtime();
        // With a null context the cache is left untouched, and the caller receives a copy of
        // whatever it already holds, or an empty object if it was never built.
        if (context != null) {
            try {
                // Model, versions, channel, label, time zone, screen size and the other fields in
                // this block are computed once. After that they stay frozen, even if the device
                // state changes.
                if (cachedJson == null) {
                    cachedJson = new JSONObject();
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getAppVersionCode());
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL);
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppUtils2.getVersionName(context, context.getPackageName()));
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppUtils2.getAppLabel(context, context.getPackageName()));
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ChannelHelper.getChannel(context)); //渠道
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.SDK_INT);
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE);
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdConstants4.configBrand);
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo3.getTimeZoneName());
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo3.getTimeZoneId());
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo3.getScreenSize(context));
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MANUFACTURER);
                }
                // The cache persists between calls, so this optional field is cleared before the
                // conditional write. Without the removal, a value left by an earlier call with
                // different flags would remain.
                cachedJson.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (isOptimized && isHighReq) {
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getDeviceId(context));
                }
                cachedJson.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (isHighReq) {
                    String deviceId = getDeviceId(context);
                    // Encryption runs at most once per cache lifetime. While the raw ID is empty,
                    // cachedDeviceId stays empty and the next call tries again.
                    if (TextUtils.isEmpty(cachedDeviceId) && !TextUtils.isEmpty(deviceId)) {
                        cachedDeviceId = ComponentManager.Companion.getInstance().getDeviceComponent().encryptDeviceId(deviceId);
                    }
                    // If storing the encrypted value fails, the raw ID is stored in its place.
                    try {
                        cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), cachedDeviceId);
                    } catch (Exception e) {
                        cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), deviceId);
                    }
                }
                // The integrated instruction and the SDK version name are fetched only while their
                // stored values are empty. Once set, they are not refreshed.
                if (TextUtils.isEmpty(cachedJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), ""))) {
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ComponentManager.Companion.getInstance().getAppComponent().getIntegratedInstruction());
                }
                if (TextUtils.isEmpty(cachedJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), ""))) {
                    cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getSdkVersionName());
                }
                // Network type and the cached identifier are cleared and rewritten on every call,
                // so they reflect the current state.
                cachedJson.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
                cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo3.getNetworkType(context));
                cachedJson.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
                cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo3.getCachedIdentifier(context));
                //获取oaid和cdid
                MdidInfoBean mdidInfoBean = ComponentManager.Companion.getInstance().getDeviceComponent().getMdidInfo();
                // No removal comes before these puts. If the current bean or one of its values is
                // null, a value stored by an earlier call stays in the cache.
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), mdidInfoBean.getOaid());
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), mdidInfoBean.getCdid());
                    }
                }
                //DPI
                cachedJson.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
                cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DisplayUtils.getDensityDpi(AppActionUtils.getContext().getResources()));
                // One timestamp feeds both the stored field and the signed text below, matching
                // the fresh path.
                long currentTimeMillis = System.currentTimeMillis();
                cachedJson.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
                cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currentTimeMillis);
                //处理签名
                StringBuilder tokenBuilder = new StringBuilder(StringDecoder.decode(new byte[] {}, new byte[] {}) + AdConstants4.configBrand + StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (isHighReq) {
                    tokenBuilder.append(getDeviceId(context));
                }
                tokenBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(currentTimeMillis).append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The token is rebuilt on every call because it depends on the new timestamp.
                String token = FileHashUtil.md5Hex(tokenBuilder.toString()).toLowerCase();
                cachedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long endTime = SystemClock.elapsedRealtime();
        JSONObject copy;
        try {
            // Serialising and parsing again produces an independent copy, so edits by the caller
            // cannot change the shared cache.
            copy = cachedJson == null ? new JSONObject() : new JSONObject(cachedJson.toString());  // 返回缓存的拷贝
        } catch (JSONException e) {
            // If the copy cannot be parsed, the live shared object is returned. The caller then
            // holds the cache itself.
            return cachedJson;
        }
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        String logInfo = StringDecoder.decode(new byte[] {}, new byte[] {}) + (endTime - startTime);
        return copy;
    }

    /**
     * 设置是否使用缓存的设备信息
     */
    public static void setDebugMode(boolean enable) {
        // Only the next buildDeviceInfo call reads this flag. It does not clear cachedJson.
        debugMode = enable;
    }

    /**
     * 重置缓存的加密设备ID
     */
    public static void resetCache() {
        // Only the encrypted ID is cleared, and all other cached fields stay. TextUtils.isEmpty
        // treats this empty string like null, so the next high request encrypts again.
        cachedDeviceId = "";
    }

    /**
     * x chooses between the stored network tag and the configured configWeight. entity is appended
     * unchanged after it.
     */
    public static String withPrefix(String entity, boolean x) {
        return getNetworkTag(x) + entity;
    }

    public static String buildPrefixedToken(int code, String quit) {
        // The tag is chosen by the debug flag and followed by quit, the decoded separators, the
        // code and the current time in milliseconds. Two calls in different milliseconds therefore
        // give different strings.
        return getNetworkTag(DebugFlags.isDebug()) + quit + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + System.currentTimeMillis();
    }

    public static String buildTokenFromPrefix(int code, String quit, boolean x) {
        // The prefix is a brand name picked from the stored network tag when x is true, and
        // configVendor otherwise.
        return buildSignedToken(code, quit, getBrandName(x), x);
    }

    public static String buildSignedToken(int code, String quit, String prefix, boolean x) {
        // x maps to a flag of 0 when true and 1 when false, followed by a literal "0". For
        // example, code 5 with x false puts 5, then 1, then 0, then the millisecond time, each
        // after its decoded separator.
        return prefix + quit + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + (x ? 0 : 1) + StringDecoder.decode(new byte[] {}, new byte[] {}) + "0" + StringDecoder.decode(new byte[] {}, new byte[] {}) + System.currentTimeMillis();
    }

    /**
     * 根据网络标记获取品牌名
     */
    public static String getBrandName(boolean x) {
        // The contains checks run only when x is true and the stored tag is non-empty. The first
        // match in this order wins, and every other case returns configVendor.
        if (x) {
            String mark = KeyValueStore.getInstance().getNetworkTag();
            if (!mark.isEmpty()) {
                if (mark.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    return StringDecoder.decode(new byte[] {}, new byte[] {});
                } else if (mark.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    return StringDecoder.decode(new byte[] {}, new byte[] {});
                } else if (mark.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    return StringDecoder.decode(new byte[] {}, new byte[] {});
                } else {
                    return AdConstants4.configVendor;
                }
            }
        }
        return AdConstants4.configVendor;
    }

    public static boolean isRegionMatch() {
        // These three checks compare the tag chosen by the debug flag against decoded constants.
        // The comparison uses equals, so it must match exactly, including case.
        return getNetworkTag(DebugFlags.isDebug()).equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static boolean isRegionMatchAlt() {
        return getNetworkTag(DebugFlags.isDebug()).equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static boolean isRegionMatchB() {
        return getNetworkTag(DebugFlags.isDebug()).equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * 获取网络标记，为空时使用默认值
     */
    public static String getNetworkTag(boolean x) {
        // With x false the stored value is ignored, and the configured configWeight is always
        // returned.
        if (x) {
            String tag = KeyValueStore.getInstance().getNetworkTag();
            return !tag.isEmpty() ? tag : StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        return AdConstants4.configWeight;
    }

    /**
     * 获取网络标记，特定值会被替换
     */
    public static String getMappedNetworkTag(boolean x) {
        if (x) {
            String tag = KeyValueStore.getInstance().getNetworkTag();
            // One stored value is swapped for another before the emptiness test. If the result is
            // empty, it still falls back to configWeight.
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(tag)) {
                tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            if (!tag.isEmpty()) {
                return tag;
            }
        }
        return AdConstants4.configWeight;
    }

    /**
     * x is ignored, and every call returns the same decoded string.
     */
    public static String getDefaultPrefix(boolean x) {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * 包装JSONObject并附加标记，失败时返回原对象
     */
    public static JSONObject wrapJsonWithFlag(JSONObject jsonObject, boolean z) {
        // The result nests the input under a key next to a constant 0 and a flag of 0 when z is
        // true and 1 when false. On any exception the input itself is returned, so callers can
        // receive either shape.
        JSONObject repairedJson = new JSONObject();
        try {
            repairedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
            repairedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (z ? 0 : 1));
            repairedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            repairedJson = jsonObject;   // 当异常时
        }
        return repairedJson;
    }

    public static JSONObject buildDeviceInfoWrapped(Context context) {
        // Delegates with isHighReq true, so the payload carries the encrypted device ID.
        return wrapDeviceInfo(context, true);
    }

    /**
     * URL不含指定参数时拼接时间戳
     */
    public static String appendTimestamp(String url) {
        // A null URL is returned as null. The timestamp suffix is added only when the marker is
        // absent, so calling this again on its own result does not stack timestamps.
        if (url != null && !url.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            return (url + StringDecoder.decode(new byte[] {}, new byte[] {})) + System.currentTimeMillis();
        } else {
            return url;
        }
    }

    public static JSONObject wrapDeviceInfo(Context context, boolean isHighReq) {
        // isOptimized is passed as false, so the raw device ID key is never written here. If the
        // put fails, an empty wrapper is returned instead.
        JSONObject repairedJson = new JSONObject();
        try {
            repairedJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), buildDeviceInfo(context, false, isHighReq));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return repairedJson;
    }

    /**
     * 包装请求参数并附加标记，失败时返回原对象
     */
    public static JsonParams configureRequest(JsonParams jsonObject, boolean z) {
        // Mirrors wrapJsonWithFlag for JsonParams, with the same flag mapping and the same
        // fallback to the unwrapped input on error.
        JsonParams repairedJson = new JsonParams();
        try {
            repairedJson.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
            repairedJson.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), (z ? 0 : 1));
            repairedJson.putParams(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            repairedJson = jsonObject;   // 当异常时
        }
        return repairedJson;
    }

    public static String buildPrefixedSignedToken(String x0json, String z, boolean exceed) {
        // The two string arguments are passed in swapped positions, so in the result the second
        // argument of this method comes before the first, both after the network tag.
        return buildSignedString(getNetworkTag(exceed), x0json, z, exceed);
    }

    public static String buildSignedString(String prefix, String z, String x0json, boolean exceed) {
        // exceed false maps to 1 and true maps to 0, followed by a literal "0" and the current
        // time in milliseconds.
        return prefix + x0json + z + StringDecoder.decode(new byte[] {}, new byte[] {}) + (!exceed ? 1 : 0) + StringDecoder.decode(new byte[] {}, new byte[] {}) + "0" + StringDecoder.decode(new byte[] {}, new byte[] {}) + System.currentTimeMillis();
    }

    public static String buildFlaggedToken(int code, String quit, boolean x) {
        // Same format as buildSignedToken, but prefixed with the network tag chosen by x instead
        // of a brand name.
        return buildSignedToken(code, quit, getNetworkTag(x), x);
    }

    public static String buildFlaggedSignedToken(int code, String quit, boolean x) {
        // The prefix here is the fixed value from getDefaultPrefix, so x affects only the 0 or 1
        // flag.
        return buildSignedToken(code, quit, getDefaultPrefix(x), x);
    }

    public static JSONObject buildDeviceInfoLite(Context context) {
        // isOptimized is false and isHighReq is true, so only the encrypted or fallback device ID
        // is written.
        return buildDeviceInfoFlagged(context, false);
    }

    public static JSONObject buildDeviceInfoFlagged(Context context, boolean x) {
        // isHighReq is always true here. x alone decides whether the raw device ID is added as
        // well.
        return buildDeviceInfo(context, x, true);
    }

    /**
     * 获取版本号，调试模式下读取配置的值
     */
    public static int getAppVersionCode() {
        // Release builds use the configured configVersionCode, while debug builds read the value
        // cached by PrefsHelper.
        if (!DebugFlags.isDebug()) {
            return AdConstants4.configVersionCode;
        }
        return PrefsHelper.getInstance().getCachedIntValue();
    }

}
