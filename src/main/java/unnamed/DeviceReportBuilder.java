/*
 * Builds the values and JSON payloads for a device report. Each string getter reads the mode from
 * the SdkConfig2 module and returns a constant from StringDecoder for that mode. buildDeviceJson
 * collects identifiers, network state, build fields and the user ID into one flat object.
 * wrapWithDeviceInfo stores that object inside a caller's JSON and wraps the result one level
 * deeper with wrapJson. Every method also times itself and prints the elapsed milliseconds only
 * when they exceed a fixed threshold; this never changes the return value.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.yao.guang.base.beans.UserInfo;
import com.yao.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and keeps no state between calls. The SdkConfig2 and UserService
 * modules are looked up from ModuleRegistry again on every call.
 */
public class DeviceReportBuilder {
    /**
     * The mode getters compare the config mode with this constant, so a mode of 0 selects their
     * first branch.
     */
    @Deprecated
    public static final int LEGACY_MODE = 0;
    /**
     * Has the same value, 0, as LEGACY_MODE, so a config mode equal to either one selects the same
     * branch in every getter.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Fetches the SdkConfig2 instance from ModuleRegistry on each call, with no caching here.
     * Callers use the result right away, so a null from the registry would surface as a
     * NullPointerException in the caller.
     */
    private static SdkConfig2 getSdkConfig() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 module = ModuleRegistry
                .getInstance(SdkConfig2.class);
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        // The message is printed only when the elapsed milliseconds pass this fixed threshold.
        // Otherwise the timing has no effect.
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return module;
    }


    /**
     * Picks one of four decoded constants from the config mode. Modes 0, 2 and 3 each have a
     * branch, and any other mode, such as 1, falls through to the last one. getMode is called
     * again for each comparison, so a mode of 3 is read three times before it matches.
     */
    public static String getToken() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config = getSdkConfig();
        // Because LEGACY_MODE is 0, this branch also covers the value named DEFAULT_MODE.
        if (config.getMode() == LEGACY_MODE) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 2) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 3) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        }
        // Reached for every mode other than 0, 2 and 3.
        String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decode;
    }


    /**
     * Uses the same four-way mode dispatch as getToken, with its own decoded constant for each
     * branch. Any unlisted mode falls through to the last constant.
     */
    public static String getSecret() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config = getSdkConfig();
        if (config.getMode() == LEGACY_MODE) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 2) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 3) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        }
        String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decode;
    }



    /**
     * Joins the three arguments in order, then adds one of two decoded suffixes, a decoded
     * separator and the current time. With "a", "b" and "c" the builder starts as "abc". One
     * suffix is picked by the marker check, and the separator and the millisecond clock follow.
     * Because of the timestamp, two calls almost never return the same string. A null argument is
     * appended as the text "null", as StringBuilder does.
     */
    public static String buildSignedKey(String clientId, String authKey, String merchantId) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(clientId);
        sb.append(authKey);
        sb.append(merchantId);
        // Looks for a decoded marker in the joined arguments so far. If it is absent, the first
        // suffix is added, and if it appears anywhere, the second.
        if (sb.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})) == -1) {
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The timestamp is read here, after startTime, so it is the latest clock value in the
        // result and not the start of the call.
        sb.append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(System.currentTimeMillis());
        String decode = sb.toString();
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decode;
    }



    /**
     * Uses the same mode dispatch as getToken and returns the decoded constant for the current
     * mode.
     */
    public static String getAppId() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config = getSdkConfig();
        if (config.getMode() == LEGACY_MODE) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 2) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 3) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        }
        String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decode;
    }



    /**
     * Returns the nested object stored under a decoded key. It returns null when the argument is
     * null, and, by org.json's optJSONObject, also when the key is missing or its value is not a
     * JSON object.
     */
    @Nullable
    public static JSONObject getOptJsonObject(JSONObject json) {
        long startTime = System.currentTimeMillis();
        JSONObject decode = null;
        // The null check lets callers pass a parsed response that may be absent without guarding
        // it themselves.
        if (json != null) {
            decode = json.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decode;
    }

    /**
     * Uses the same mode dispatch as getToken and returns the decoded constant for the current
     * mode.
     */
    public static String getDeviceKey() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config = getSdkConfig();
        if (config.getMode() == LEGACY_MODE) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 2) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 3) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        }
        String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decode;
    }


    /**
     * Changes the caller's object by storing the buildDeviceJson result under a decoded key. It
     * then returns a new outer object that holds it, by way of wrapJson. The argument must not be
     * null, because only JSONException is caught around the put.
     */
    public static JSONObject wrapWithDeviceInfo(JSONObject json, Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // buildDeviceJson is called first, so all of its collection work, including its own
            // timing, happens inside this put.
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), buildDeviceJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The wrap happens even if the put failed, so the caller still gets the wrapped object,
        // just without the device entry.
        JSONObject wrapJson = wrapJson(json);
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return wrapJson;
    }

    /**
     * 获取设备ID
     *
     * @param context Context
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
        // Returns the ID cached in SdkConfig2 when it is non-empty, and otherwise computes one
        // with DeviceInfo3. It fetches the module directly from ModuleRegistry instead of through
        // getSdkConfig, which comes to the same instance.
        long startTime = System.currentTimeMillis();
        SdkConfig2 config = ModuleRegistry.getInstance(SdkConfig2.class);
        String cachedDeviceId = config.getCachedDeviceId();
        // An empty or null cache both lead to the lookup. The computed ID is not written back
        // here, so the next call without a cache computes it again.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = DeviceInfo3.getUniqueDeviceId(context);
        }
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return cachedDeviceId;
    }

    /**
     * Uses the same mode dispatch as getToken and returns the decoded constant for the current
     * mode.
     */
    public static String getAuthKey() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config = getSdkConfig();
        if (config.getMode() == LEGACY_MODE) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 2) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 3) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        }
        String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decode;
    }

    /**
     * Uses the same mode dispatch as getToken and returns the decoded constant for the current
     * mode.
     */
    public static String getSecretKey() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config = getSdkConfig();
        if (config.getMode() == LEGACY_MODE) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 2) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 3) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        }
        String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decode;
    }

    /**
     * 参数包一次
     *
     * @param json 参数
     * @return 参数
     */
    public static JSONObject wrapJson(JSONObject json) {
        // Nests the argument under one decoded key in a new object and returns that object.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            // The argument is swapped for the wrapper only after the put succeeds. If put throws,
            // the original object is returned unwrapped, so callers can get either shape.
            json = jsonObject;
        } catch (Exception e) {
            // ignored
        }
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * 参数包一次
     */
    public static JSONObject wrapArray(JSONArray json) {
        // Unlike wrapJson, always returns the new object. If the put throws, that object is empty
        // and not the array.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (Exception e) {
            // ignored
        }
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * 创建设备信息或应用信息
     */
    public static JSONObject buildDeviceJson(Context context) {
        // Returns a flat object of device and app fields for the given context. A null context, or
        // any failure before the first put, gives an empty object. Any exception is caught and
        // printed, and the fields already written are kept, so a later failure leaves a partial
        // object.
        long startTime = System.currentTimeMillis();
        JSONObject deviceJson = new JSONObject();
        // Neither module is cached here. If the config module were null, the first call on it
        // would throw, the outer catch would take it, and the result would be an empty object.
        SdkConfig2 module = ModuleRegistry.getInstance(SdkConfig2.class);
        UserService userService = ModuleRegistry.getInstance(UserService.class);
        try {
            // Every field depends on the context, so nothing is collected without one.
            if (context != null) {
                String deviceId = "";
                // When the SIM check is true, the report uses a decoded constant in place of the
                // cached or computed ID. Otherwise it uses the same cache-then-compute order as
                // getDeviceId.
                if (module.isSimCardReady()) {
                    deviceId = StringDecoder.decode(new byte[] {}, new byte[] {});
                } else {
                    deviceId = module.getCachedDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfo3.getUniqueDeviceId(context);
                    }
                }
                // The ID fields have their own try block, so a failing cipher or encoder skips
                // only these two keys and collection goes on.
                try {
                    //设备id
                    String encryptedDeviceId = !TextUtils.isEmpty(deviceId) ? StringCipher2.encrypt(deviceId) : "";
                    deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), encryptedDeviceId);
                    //设备id
                    String deviceChannelId = !TextUtils.isEmpty(deviceId) ? Convert.encode(deviceId) : "";
                    deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), deviceChannelId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fetching and encrypting the IMEI is kept separate so that a failure here leaves
                // the fields already written and continues with the rest.
                try {
                    //IMEI
                    String imei = DeviceInfo3.getImei(context);
                    imei = !TextUtils.isEmpty(imei) ? StringCipher2.encrypt(imei) : "";
                    deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), imei);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both the key and the value are fixed decoded constants, so this entry is the
                // same in every report.
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                //网络连接
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), module.isWifiConnected());
                //移动网络类型
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), module.getNetworkType());
                //唯一标识
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), module.getImei());
                //ANDROID ID
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), module.getAndroidId());
                //SDK版本号
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), module.getSDKVersionCode());
                //APP 版本号
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), PackageUtils.getVersionName(context, context.getPackageName()));
                //Mac地址
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), module.getMacAddress());
                //wifi Mac地址
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), module.getWifiMacAddress());
                //shell中获取的mac地址
                try {
                    // Written only when the shell lookup gives a non-empty value. An empty or
                    // failing lookup leaves the key out instead of writing an empty string.
                    String macFromShell = module.getMacFromShell();
                    if (!TextUtils.isEmpty(macFromShell)) {
                        String secureMac = StringCipher2.encrypt(macFromShell);
                        deviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secureMac);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The user agent is URL-encoded with a decoded charset name, and an empty value is
                // written as an empty string. An unsupported charset throws
                // UnsupportedEncodingException, which ends collection at this point.
                String ua = module.getUserAgent();
                //userAgent
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), TextUtils.isEmpty(ua) ? "" : URLEncoder.encode(ua, StringDecoder.decode(new byte[] {}, new byte[] {})));
                //获取手机品牌
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.BRAND);
                //获取手机制商
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MANUFACTURER);
                //获取手机型号
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL);
                //获取手机操作系统版本
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE);
                //获取包名
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), context.getPackageName());
                //应用渠道
                String channel = module.getChannel();
                // The channel key is written only when non-empty. The value is read from the
                // module a second time for the put.
                if (!TextUtils.isEmpty(channel)) {
                    deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), module.getChannel());
                }
                //userId
                if (userService != null) {
                    UserInfo info = userService.getUserInfo();
                    if (info != null) {
                        deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), info.getUserId());
                    }
                }
                //位置信息
                deviceJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), module.isLocationEnabled());
            }
        } catch (JSONException e) {
            // Each of the three catches only prints the stack trace, so the caller always gets an
            // object back and never an exception.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return deviceJson;
    }

    /**
     * Uses the same mode dispatch as getToken and returns the decoded constant for the current
     * mode.
     */
    public static String getPublicKey() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config = getSdkConfig();
        if (config.getMode() == LEGACY_MODE) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 2) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        } else if (config.getMode() == 3) {
            String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long consumingTime = endTime - startTime;
            if (consumingTime > 1702374548660L) {
                System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return decode;
        }
        String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        long consumingTime = endTime - startTime;
        if (consumingTime > 1702374548660L) {
            System.out.println(consumingTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decode;
    }
}
