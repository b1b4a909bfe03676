/*
 * Static helpers that gather device and app facts for an Android SDK. They cover screen size and
 * layout, network and SIM details, IMEI and IMSI, MAC address, Android ID, last known location,
 * install time and version, two secure-setting flags, and a check for an su binary. Several
 * results are kept in static fields (imei, macAddress, androidId, location, installTime,
 * largeScreen) so that later calls skip system lookups; nothing is synchronized, so concurrent
 * first calls may each query the system. SdkConfig2, fetched from ModuleRegistry, can block IMEI
 * and Android ID collection and can supply a custom device id, which getUniqueDeviceId prefers
 * before debug lookups through ChannelResolver and the Android ID. The two agent strings stay null
 * until the background task posted by initUserAgent has run, and most methods time themselves,
 * printing the elapsed milliseconds to standard output above a threshold.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo3 {
    /**
     * IMEI cache: null means the next getImei call queries again, while any non-null value,
     * including the empty string stored on API 29 and above, is returned as is from then on.
     */
    private static String imei = null;
    /**
     * Last fix found by getLocation, stored as {longitude, latitude}; once set it is returned for
     * the rest of the process and never refreshed.
     */
    private static double[] location;
    /**
     * JVM agent string written by the background task of initUserAgent through setSystemAgent;
     * null until that task has run.
     */
    private static String systemAgent;
    /**
     * WebView default user agent, written by the same background task after the system agent; it
     * stays null if WebSettings throws.
     */
    private static String webUserAgent;
    /**
     * Set once initUserAgent has posted its task, so later calls return at once; a failure inside
     * the task does not reset it.
     */
    private static boolean userAgentStarted;
    /**
     * MAC cache filled by getMacAddress with any non-null result, so an empty string from the
     * network-interface path is cached as well and never retried.
     */
    private static String macAddress = null;
    /**
     * Android ID shared by getAndroidId and getUniqueDeviceId; a null here makes both read
     * Settings.Secure again.
     */
    private static String androidId;
    /**
     * Meaningful only after largeScreenChecked is true; before that it holds the default false.
     */
    private static boolean largeScreen;
    /**
     * First install time in milliseconds since the epoch; zero means not loaded, so a failed
     * lookup that leaves zero is retried on the next call.
     */
    private static long installTime;
    /**
     * Guards largeScreen so that checkLargeScreenLayout runs at most once per process.
     */
    private static boolean largeScreenChecked;
    /**
     * Fixed when the class loads; KITKAT is API level 19.
     */
    public static final boolean isApi19OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Returns the stored layout result after the first call. The checked flag is set before the
     * layout is read, so if checkLargeScreenLayout throws, later calls return false without trying
     * again.
     */
    public static boolean isLargeScreen(Context context) {
        long start = System.currentTimeMillis();
        if (largeScreenChecked) {
            boolean result = largeScreen;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } else {
            largeScreenChecked = true;
            largeScreen = checkLargeScreenLayout(context);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return largeScreen;
        }
    }

    /**
     * Reads the default display's metrics through WindowManager, so the width is in pixels for the
     * current orientation and trades places with the height after a rotation.
     */
    public static int getScreenWidth(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return widthPixels;
    }

    /**
     * Apps targeting API 29 or higher only log a warning and return the decoded fallback, without
     * touching TelephonyManager. Lower targets read the subscriber id only when the permission
     * check passes, and that id can itself be null, for example with no SIM.
     */
    public static String getImsi(Context context) {
        long start = System.currentTimeMillis();
        if (context.getApplicationInfo().targetSdkVersion >= 29) {
            Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            String subscriberId = ((TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSubscriberId();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return subscriberId;
        }

        // Reached when the target is 29 or above or when the permission is denied; both cases
        // share this fallback.
        String fallback = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return fallback;
    }

    /**
     * Joins the lower-cased locale language with the lower-cased SIM country through a decoded
     * format pattern. With language "en" and SIM ISO "US", the pattern receives "en" and "us". Any
     * Throwable from telephony is swallowed, and the locale path below takes over.
     */
    public static String getCountryCode(Context context) {
        long start = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String code = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                code = telephonyManager.getSimCountryIso();
                if (code != null && !code.equals("")) {
                    // Runs only for a non-empty ISO, so an empty SIM country leaves code empty and
                    // triggers the locale fallback.
                    code = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), code.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }

        // Fall back to the default locale when no SIM country is available
        if (code == null || code.equals("")) {
            // With locale en_GB and no SIM country, the pattern receives "en" and "gb".
            code = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (code == null) {
            code = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return code;
    }

    /**
     * Returns "" when there is no active network or when anything throws, because type starts
     * empty and the catch swallows the exception. Otherwise it picks a label by connection type
     * and, for mobile, by subtype value.
     */
    public static String getNetworkType(Context context) {
        long start = System.currentTimeMillis();
        String type = "";

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return "";
            }

            // Wi-Fi is tested before mobile, so an active Wi-Fi network always gets this label
            // whatever its subtype.
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Group mobile subtypes by generation
                switch(activeNetworkInfo.getSubtype()) {
                    // Subtypes 1 and 2 share one label.
                    case 1:
                    case 2:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // This label covers subtypes 3 through 12, together with 14, 15 and 17.
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Subtype 13 alone gets its own label.
                    case 13:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Any other subtype, including values added in later platform releases, falls
                    // to this default label.
                    default:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // Active networks that are neither Wi-Fi nor mobile, such as Ethernet, get this
                // separate label.
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ignored) {
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }

    /**
     * A non-null cache is returned directly, logged only when it is non-empty. On API 29 and above
     * the result is always the empty string, which is then cached. Below that, an IMEI is read
     * only when SdkConfig2 allows it and the permission is granted: API 26 and above use getImei,
     * and older levels use getDeviceId.
     */
    @SuppressLint({"HardwareIds"})
    public static String getImei(Context context) {
        long start = System.currentTimeMillis();
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }

            String cached = imei;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else {
            // This local shadows the static field, which is why the writes to the cache below are
            // qualified with the class name.
            String imei = null;
            SdkConfig2 config = ModuleRegistry.getInstance(SdkConfig2.class);
            int sdkInt = Build.VERSION.SDK_INT;
            // Q is API 29.
            if (sdkInt >= Build.VERSION_CODES.Q) {
                Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                imei = "";
            } else if (!config.isImeiCollectionDisabled() && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // O is API 26, the first level where TelephonyManager.getImei exists.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                } else {
                    imei = telephonyManager.getDeviceId();
                }

                if (imei == null) {
                    DeviceInfo3.imei = "";
                    Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
                }
            } else {
                Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Stores the local result whatever the branch. A denied permission therefore leaves
            // null, and the next call tries again.
            DeviceInfo3.imei = imei;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return imei;
        }
    }

    /**
     * Keeps the low four bits of screenLayout, which hold the size class, and accepts size 3 or
     * above (large and xlarge). For example, 0x13 masks to 3 and gives true, while 0x12 masks to 2
     * and gives false.
     */
    private static boolean checkLargeScreenLayout(Context context) {
        long start = System.currentTimeMillis();
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        boolean large = (screenLayout & 15) >= 3;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return large;
    }

    /**
     * Walks the network interfaces until one matches the decoded name, ignoring case, then formats
     * each hardware-address byte with a decoded pattern. Java's Enumeration.nextElement throws
     * NoSuchElementException once the list is exhausted, so a missing interface ends in the catch
     * and the method returns "".
     */
    private static String getMacFromNetworkInterfaces() {
        long start = System.currentTimeMillis();

        notFound: {
            String mac;
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

                while(true) {
                    NetworkInterface networkInterface;
                    do {
                        networkInterface = interfaces.nextElement();
                        if (networkInterface == null) {
                            break notFound;
                        }
                    } while(!networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})));

                    // An interface that matches but has no hardware address exits the loop and
                    // falls through to the empty result below.
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        break;
                    }

                    StringBuilder builder = new StringBuilder();
                    byte[] bytes = hardwareAddress;
                    int length = hardwareAddress.length;

                    for(int i = 0; i < length; ++i) {
                        // Each byte is boxed because String.format takes its arguments as objects.
                        Byte value = bytes[i];
                        builder.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value));
                    }

                    // Drop the trailing separator
                    if (!TextUtils.isEmpty(builder)) {
                        // Removes the single character the pattern leaves after the last byte; an
                        // empty builder is skipped so that deleteCharAt cannot go out of range.
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    mac = builder.toString();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548683L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return mac;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break notFound;
            }

            mac = "";
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return mac;
        }

        String empty = "";
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return empty;
    }

    /**
     * Starts at most one background read of the agent strings. If either field is already set,
     * nothing is posted and userAgentStarted stays false. The flag is set only after posting and
     * without locking, so two first calls racing here could each post a task.
     */
    public static void initUserAgent(final Context context) {
        long start = System.currentTimeMillis();
        if (userAgentStarted) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            if (webUserAgent == null && systemAgent == null) {
                // Read the user agents off the calling thread
                ThreadPoster.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        long runStart = System.currentTimeMillis();

                        try {
                            // The system agent is stored first, so it survives even if the WebView
                            // call on the next line throws.
                            DeviceInfo3.setSystemAgent(System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            // WebSettings.getDefaultUserAgent can throw when WebView is missing or
                            // broken, which the Throwable catch absorbs.
                            DeviceInfo3.setWebUserAgent(WebSettings.getDefaultUserAgent(context));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        long runElapsed = System.currentTimeMillis() - runStart;
                        if (runElapsed > 1702374548682L) {
                            System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
                userAgentStarted = true;
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548683L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548683L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }
    }

    /**
     * Stores the value and returns it unchanged, so the caller can use the same string inline.
     */
    public static String setWebUserAgent(String userAgent) {
        long start = System.currentTimeMillis();
        webUserAgent = userAgent;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return userAgent;
    }

    /**
     * Reads an integer secure setting, defaulting to 0 when it is unset. Any non-zero value counts
     * as enabled. Any Throwable, such as a SecurityException, yields false.
     */
    public static boolean isAdbEnabled(Context context) {
        long start = System.currentTimeMillis();

        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        boolean enabled;
        if (value != 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return enabled;
    }

    /**
     * Returns the cached value when it is positive. Otherwise it reads
     * PackageInfo.firstInstallTime for this package. If the package lookup fails, zero is stored
     * and returned, so the lookup runs again on the next call.
     */
    public static long getInstallTime(Context context) {
        long start = System.currentTimeMillis();
        if (installTime > 0L) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return installTime;
        } else {
            long firstInstallTime = 0L;
            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                firstInstallTime = packageInfo.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            installTime = firstInstallTime;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return firstInstallTime;
        }
    }

    /**
     * Tries the clipboard reader first, then the provider query, through ChannelResolver. The
     * first non-empty result wins, and "" is returned when both are null or empty.
     */
    public static String readConfigValue(Context context, String key) {
        long start = System.currentTimeMillis();
        String clipboardValue = ChannelResolver.readClipboardValue(context, key);
        if (!TextUtils.isEmpty(clipboardValue)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return clipboardValue;
        } else {
            String providerValue = ChannelResolver.queryProviderValue(context, key);
            if (!TextUtils.isEmpty(providerValue)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return providerValue;
            } else {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return "";
            }
        }
    }

    /**
     * Not cached, because the number of available processors reported by the runtime can change
     * while the process runs.
     */
    public static int getCpuCount() {
        long start = System.currentTimeMillis();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return availableProcessors;
    }

    /**
     * Same display lookup as getScreenWidth, returning the height in pixels for the current
     * orientation.
     */
    public static int getScreenHeight(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return heightPixels;
    }

    /**
     * On API 19 and above, looks up this package's uid and checks a decoded app-op. Only
     * MODE_ALLOWED yields true, so MODE_IGNORED or MODE_ERRORED give false. Any exception gives
     * false. Below API 19 the method returns true without checking.
     */
    public static boolean isAppOpAllowed(Context context) {
        long start = System.currentTimeMillis();
        boolean allowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int mode;
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                // Only the result of this second checkOpNoThrow call decides the outcome.
                mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548683L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }

            if (mode != AppOpsManager.MODE_ALLOWED) {
                allowed = false;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return allowed;
        } else {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }
    }

    /**
     * Trims Build.MANUFACTURER, substituting a decoded default for null, and compares it to a
     * decoded name ignoring case. For example, " Name " and "NAME" both match "name".
     */
    public static boolean isTargetManufacturer() {
        long start = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        manufacturer = manufacturer == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : manufacturer.trim();
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return matches;
    }

    /**
     * Same pattern as isAdbEnabled for another decoded secure setting: non-zero means enabled,
     * unset reads as 0, and any Throwable gives false.
     */
    public static boolean isDevelopmentSettingsEnabled(Context context) {
        long start = System.currentTimeMillis();

        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        boolean enabled;
        if (value != 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return enabled;
    }

    /**
     * Stores the agent and returns it unchanged; called from the background task of initUserAgent.
     */
    public static String setSystemAgent(String agent) {
        long start = System.currentTimeMillis();
        systemAgent = agent;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return agent;
    }

    /**
     * Reads the integer versionCode of this package; returns 0 when the package lookup throws.
     */
    public static int getVersionCode(Context context) {
        long start = System.currentTimeMillis();
        int versionCode = 0;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionCode;
    }

    /**
     * Chooses an id in a fixed order. A non-empty custom id from SdkConfig2 comes first. In debug
     * mode, the value found by readConfigValue is next, then ChannelResolver.resolveCachedValue,
     * both using the configured key. Last comes the Android ID, unless configuration disables it,
     * in which case the result is "". With a null config, the method goes straight to the Android
     * ID steps.
     */
    public static String getUniqueDeviceId(Context context) {
        long start = System.currentTimeMillis();
        SdkConfig2 config = ModuleRegistry.getInstance(SdkConfig2.class);
        if (config != null) {
            String customId = config.getCustomDeviceId();
            if (!TextUtils.isEmpty(customId)) {
                long elapsed = System.currentTimeMillis() - start;

                if (elapsed > 1702374548682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return customId;
            }
        }

        String deviceId;
        if (config != null && config.isDebug()) {
            deviceId = readConfigValue(context, config.getDeviceIdKey());
            if (!TextUtils.isEmpty(deviceId)) {
                long elapsed = System.currentTimeMillis() - start;

                if (elapsed > 1702374548682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return deviceId;
            }

            deviceId = ChannelResolver.resolveCachedValue(context, config.getDeviceIdKey());
            if (!TextUtils.isEmpty(deviceId)) {
                long elapsed = System.currentTimeMillis() - start;

                if (elapsed > 1702374548682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return deviceId;
            }
        }

        // The cache can already hold an id set by getAndroidId, so this path returns it without
        // checking the disable flag again.
        if (androidId != null) {
            deviceId = androidId;

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return deviceId;
        } else if (config != null && config.isAndroidIdDisabled()) {
            String empty = "";
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return empty;
        } else {
            // getAndroidId may also write the cache; this line adds a write only for a non-empty
            // id.
            String id = getAndroidId(context);
            if (!TextUtils.isEmpty(id)) {
                androidId = id;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return id;
        }
    }

    /**
     * Plain read of the field; null until the background task of initUserAgent has stored a value.
     */
    public static String getSystemAgent() {
        long start = System.currentTimeMillis();
        String agent = systemAgent;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return agent;
    }

    /**
     * Returns the cached id when present. When SdkConfig2 disables the Android ID, it returns ""
     * without caching. A null context returns null. Otherwise it reads the decoded secure-setting
     * key and caches the result, even a null one, which leaves the cache null so the next call
     * reads again.
     */
    public static String getAndroidId(Context context) {
        long start = System.currentTimeMillis();
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return androidId;
        } else {
            SdkConfig2 config = ModuleRegistry.getInstance(SdkConfig2.class);
            if (config != null && config.isAndroidIdDisabled()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return "";
            } else {
                String id = null;
                if (context != null) {
                    id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    androidId = id;
                }

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return id;
            }
        }
    }

    /**
     * True when either of the two decoded providers is enabled; both are queried before they are
     * combined.
     */
    static boolean isLocationEnabled(Context context) {
        long start = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean firstEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean secondEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean enabled = firstEnabled || secondEnabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return enabled;
    }

    /**
     * Picks a source by API level: below 23 it uses WifiInfo, exactly API 23 (M up to but not
     * including N) uses the shell command, and 24 and above use the network interfaces. Any
     * non-null result is cached, so only a null from the Wi-Fi or shell path leads to another
     * attempt later.
     */
    public static String getMacAddress(Context context) {
        long start = System.currentTimeMillis();
        if (macAddress != null) {
            String cached = macAddress;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else {
            // Each API level range needs a different way to read the MAC address
            String mac;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mac = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mac = getMacFromShell();
            } else {
                mac = getMacFromNetworkInterfaces();
            }

            if (mac != null) {
                macAddress = mac;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return mac;
        }
    }

    /**
     * Plain read of the field; null until initUserAgent's task has completed without a WebView
     * failure.
     */
    public static String getWebUserAgentValue() {
        long start = System.currentTimeMillis();
        String userAgent = webUserAgent;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return userAgent;
    }

    /**
     * Returns the cached pair when present. On API 23 and above it returns null only when both
     * location permissions are denied, so either one is enough to continue. It also returns null
     * when neither provider is enabled. Otherwise it compares the last known fixes of all enabled
     * providers and caches the best one.
     */
    public static double[] getLocation(Context context) {
        long start = System.currentTimeMillis();
        if (location != null) {
            double[] cached = location;

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else if (!isLocationEnabled(context)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            LocationManager locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getProviders(true) lists only the providers that are enabled now.
            List<String> providers = locationManager.getProviders(true);
            Location best = null;
            Iterator<String> iterator = providers.iterator();

            // Keep the most accurate last known location across enabled providers
            while(true) {
                Location lastKnown;
                do {
                    if (!iterator.hasNext()) {
                        // Index 0 holds the longitude and index 1 the latitude, so callers must
                        // not read the pair as latitude first.
                        if (best != null) {
                            double[] result = new double[2];
                            result[0] = best.getLongitude();
                            result[1] = best.getLatitude();
                            location = result;
                            long elapsed = System.currentTimeMillis() - start;

                            if (elapsed > 1702374548683L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return result;
                        }

                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1702374548683L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        // No enabled provider had a last known fix, so null is returned and
                        // nothing is cached, which lets a later call try again.
                        return null;
                    }

                    String provider = iterator.next();
                    lastKnown = locationManager.getLastKnownLocation(provider);
                } while(lastKnown == null);

                // A smaller accuracy radius is better. For example, a fix at 5 m replaces one at
                // 20 m, whatever the provider order.
                if (best == null || lastKnown.getAccuracy() < best.getAccuracy()) {
                    best = lastKnown;
                }
            }
        }

    }

    /**
     * Starts from a decoded default and replaces it with the SIM operator, which may come back
     * empty or null. A null context, or a throw from the telephony call, keeps the default.
     */
    public static String getSimOperator4(Context context) {
        long start = System.currentTimeMillis();
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                operator = ((TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable ignored) {
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return operator;
    }

    /**
     * Requires an active network that is connected and of type Wi-Fi. A null context, a missing
     * service or an exception all give false.
     */
    public static boolean isWifiConnected(Context context) {
        long start = System.currentTimeMillis();
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return connected;
    }

    /**
     * A null context returns "", but missing connection info returns null, so getMacAddress caches
     * the first and retries after the second.
     */
    static String getWifiMacAddress(Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        } else {
            // The application context is used because a WifiManager fetched from an Activity
            // context can hold a reference to that Activity.
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            WifiInfo connectionInfo = null;

            try {
                connectionInfo = wifiManager.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (connectionInfo == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548683L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            } else {
                String mac;
                mac = connectionInfo.getMacAddress();
                if (!TextUtils.isEmpty(mac)) {
                    // The ENGLISH locale keeps upper-casing independent of the device language;
                    // null or empty values pass through untouched.
                    mac = mac.toUpperCase(Locale.ENGLISH);
                }

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548683L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return mac;
            }
        }
    }

    /**
     * Like isWifiConnected but accepts any connected network type; a null context, missing service
     * or exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        long start = System.currentTimeMillis();
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return connected;
    }

    /**
     * Uses the SIM country ISO as returned, and falls back to the lower-cased locale country when
     * it is null or empty. For example, no SIM with locale en_GB gives "gb". Throwables from
     * telephony are swallowed.
     */
    public static String getSimCountryCode(Context context) {
        long start = System.currentTimeMillis();
        String countryIso = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                countryIso = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable ignored) {
        }

        if (countryIso == null || countryIso.equals("")) {
            countryIso = Locale.getDefault().getCountry().toLowerCase();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return countryIso;
    }

    /**
     * Delegates to PhoneUtils; if it throws, the method returns true, so a failed check reads as a
     * ready SIM.
     */
    public static boolean isSimCardReady() {
        long start = System.currentTimeMillis();

        boolean ready;
        try {
            ready = PhoneUtils.isSimCardReady();
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ready;
    }

    // Inverts the flag when the last character of the device id has an even code
    public static boolean adjustByNameParity(boolean flag) {
        // The device id comes from DeviceReportBuilder when SdkConfig2 has an Application. An
        // empty or missing id returns false whatever flag was passed. Since a char is never
        // negative, the test inverts the flag exactly when the code is even. For example, '4' (52)
        // flips the flag and '7' (55) keeps it.
        long start = System.currentTimeMillis();
        Application application = ModuleRegistry.getInstance(SdkConfig2.class).getApplication();
        String deviceId;
        if (application == null) {
            deviceId = "";
        } else {
            deviceId = DeviceReportBuilder.getDeviceId(application);
        }

        if (TextUtils.isEmpty(deviceId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else {
            char lastChar = deviceId.charAt(deviceId.length() - 1);
            if (lastChar % 2 != 1) {
                flag = !flag;
            }

            Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548683L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return flag;
        }
    }

    /**
     * Passes true, so the result is true only for a non-empty device id ending in a character with
     * an odd code. For example, 'a' (97) gives true and 'b' (98) gives false.
     */
    public static boolean getNameParityFlag() {
        long start = System.currentTimeMillis();
        boolean flag = adjustByNameParity(true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return flag;
    }

    // Runs a shell command and returns the first line of its output, trimmed
    static String getMacFromShell() {
        // Runs the decoded command and takes its first output line, trimmed. It returns null when
        // the command prints nothing or when starting or reading the process throws an
        // IOException.
        long start = System.currentTimeMillis();
        String mac = null;

        try {
            String command = StringDecoder.decode(new byte[]{}, new byte[]{});
            Process process = Runtime.getRuntime().exec(command);
            InputStreamReader inputReader = new InputStreamReader(process.getInputStream());
            LineNumberReader lineReader = new LineNumberReader(inputReader);
            String line = "";

            // The first non-null line ends the loop, so any further output is never read.
            while(line != null) {
                line = lineReader.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548683L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mac;
    }

    /**
     * Joins width and height in pixels with a decoded separator, width first, for example 1080
     * then 2340 in portrait; the two values swap after a rotation.
     */
    public static String getScreenResolution(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        String resolution = widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + heightPixels;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resolution;
    }

    public static String getVersionName(Context context) {
        long start = System.currentTimeMillis();
        String versionName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionName;
    }
    /**
     * Reads the metrics from the context's Resources rather than from the WindowManager display,
     * and joins them with its own decoded separator, width first.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + metrics.heightPixels;
    }

    /**
     * Passing false asks for the standard-time name even while daylight time is in effect, in the
     * short style of the default locale.
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Returns the zone ID of the default time zone, such as "Europe/Berlin", rather than a display
     * name.
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    // The Tongdun device id DeviceIdManager resolved, null before that
    public static String getCachedIdentifier(Context context) {
        return DeviceIdManager.getDeviceId();
    }

    // True when an su binary sits on one of the usual paths
    public static boolean isDeviceRooted() {
        // Checks the five directories in order and stops at the first one containing a file named
        // su; only existence is tested, not whether the file can run.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/", "/vendor/bin/"}) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    // 1 to 5 for the ROM kinds RomDetector tells apart, 0 for any other
    public static int getDeviceKind() {
        // Checks run in order and the first match wins, so a device matching several kinds reports
        // the lowest number.
        if (RomDetector.isRomKindOne()) {
            return 1;
        } else if (RomDetector.isRomKindTwo()) {
            return 2;
        } else if (RomDetector.isRomKindThree()) {
            return 3;
        } else if (RomDetector.isRomKindFour()) {
            return 4;
        }
        return RomDetector.isRomKindFive() ? 5 : 0;
    }
}
