/*
 * Opens a settings screen chosen by comparing the device manufacturer against a chain of fixed
 * strings. Each matching branch sets either an explicit component or an intent action. An
 * unmatched manufacturer gets an action plus a data URI built from this app's package name. Any
 * exception while building or starting the intent is logged, and a fallback intent made from a
 * single action string is started instead.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

/** 按设备厂商打开对应页面的工具类，未匹配时打开本应用的详情页 */
public class SettingsLauncher {

    public static void openManufacturerSettings(Context context) {
        Intent intent = new Intent();
        try {
            // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a non-Activity
            // context such as an Application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());

            // componentName stays null for the action-only branches, and the later
            // setComponent(null) then lets the intent resolve by its action alone.
            ComponentName componentName = null;


            // Comparisons are exact and case-sensitive, the manufacturer is re-read for each
            // branch, and the first match wins.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString returns null when the string has no '/' separator; in that
                // case the intent carries neither a component nor an action.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The URI's scheme-specific part is this app's package name, which points the
                // action at this app's own entry.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            intent.setComponent(componentName);
            // If no activity matches the intent, startActivity throws ActivityNotFoundException,
            // which is handled by the catch block below.
            context.startActivity(intent);

            // The toast is shown only when startActivity returned without throwing.
            ToastUtils2.showMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // An exception thrown by this fallback call is not caught and propagates to the
            // caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Returns Build.MANUFACTURER unchanged, with no trimming or case folding, so the matching
     * above must be exact.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
