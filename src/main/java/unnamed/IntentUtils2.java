/*
 * Static helpers that build Intents from URLs, schemes and package names and start them without
 * letting exceptions escape. Starts go through startActivitySafely or
 * startActivityForResultSafely, which catch any exception, print it and return false, so callers
 * read success from the boolean. openSchemeUrl and openUri add FLAG_ACTIVITY_NEW_TASK so that they
 * can start an activity from a non-activity Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * Intent操作工具
 *
 */
public class IntentUtils2 {

    /**
     * Prefixes url with a decoded string before parsing. It returns false for a null context or an
     * empty url without building an Intent.
     */
    public static boolean openSchemeUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    /**
     * 是否有应用能打开这个 scheme
     */
    public static boolean canHandleScheme(Context context, String scheme) {
        // Only resolves and never starts: it returns true when some activity answers ACTION_VIEW
        // for the parsed scheme.
        if (context == null || TextUtils.isEmpty(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Unlike openSchemeUrl, the uri is parsed as given with no prefix, and a null parse result
     * returns false.
     */
    public static boolean openUri(Context context, String uriPath) {
        if (context == null || TextUtils.isEmpty(uriPath)) {
            return false;
        }
        Uri uri = Uri.parse(uriPath);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startActivitySafely(context, intent);
        }
        return false;
    }

    public static void reportTracking(String url, String ua, boolean clickReport, boolean appDeeplinkScheme, boolean deferDeeplink, boolean sendLink, boolean bypassMidPage) {
        String template = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String
                    .format(template,
                            URLEncoder.encode(url,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})),
                            ua, clickReport, appDeeplinkScheme, deferDeeplink, sendLink, bypassMidPage);

        } catch (Exception e) {
        }
    }

    public static void warmUp() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Tries a first decoded URL as a direct Intent. Only if starting it fails does it fall back to
     * a second URL through openSchemeUrl, whose result is ignored.
     */
    public static void openAppStore(Context context) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!startActivitySafely(context, new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Uri.parse(url)))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
            openSchemeUrl(context, url);
        }
    }

    /**
     * Any exception thrown while looking up or starting the package's launch intent is printed and
     * turned into false.
     */
    public static boolean launchPackage(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Any exception from startActivity, such as no matching activity, becomes false instead of
     * propagating.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same catch-and-return-false contract as startActivitySafely and passes code through
     * as the request code that onActivityResult will receive.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int code) {
        try {
            activity.startActivityForResult(intent, code);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void preload() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
