/*
 * Turns crash reporting on or off from a boolean shared preference. initialize must run first: it
 * stores the context, loads the default preferences, registers this object as their change
 * listener and reads the flag, which defaults to true. When the flag is true, initCrashReporter
 * gives the CrashHandler singleton an upload URI, the NOTIFICATION mode and a bundle of
 * notification resource IDs, then installs it. Later changes to that key either run
 * initCrashReporter again or call restoreDefaultHandler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.R;
import com.syvetor.basis.crashreport.ReportingInteractionMode;

public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String logTag;
    static {
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    public static final String iconKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String tickerTextKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String titleKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String infoIconKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dialogTitleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dialogTextKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String secondExtraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String thirdExtraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String enabledPrefKey =
        StringDecoder.decode(
                new byte[]{},
                new byte[]{});

    /**
     * Null until initialize runs; initCrashReporter dereferences it, so calling that path before
     * initialize throws a NullPointerException.
     */
    private Context appContext = null;
    /**
     * Set by initialize; onSharedPreferenceChanged reads the flag from this field, not from its
     * own argument.
     */
    public SharedPreferences prefs = null;

    private void initCrashReporter() {
        AppLog.debug(logTag,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) +
                        appContext.getPackageName() +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));


        CrashHandler crashreporter = CrashHandler.getInstance();
        // Upload URI, mode and extras are all set before install receives the application context;
        // stored crashes are handled only after install.
        crashreporter.setUploadUri(buildReportUri());
        crashreporter.setReportingMode(getInteractionMode());
        crashreporter.setExtras(buildNotificationExtras());
        crashreporter.install(appContext.getApplicationContext());
        crashreporter.handleStoredCrashes();
    }

    /**
     * The URI is a fixed prefix, then getReportPath(), then a fixed suffix, so a subclass that
     * overrides getReportPath changes only the middle part.
     */
    public Uri buildReportUri() {
        return Uri.parse(StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + getReportPath() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

    }

    public String getReportPath() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    public Bundle buildNotificationExtras() {
        // Each value is a resource ID, not text: seven entries that map the key constants to the
        // platform error and info icons and the app's crash notification and dialog strings.
        Bundle extras = new Bundle();
        extras.putInt(iconKey, android.R.drawable.stat_notify_error);
        extras.putInt(tickerTextKey, R.string.crash_notif_ticker_text);
        extras.putInt(titleKey, R.string.crash_notif_title);
        extras.putInt(textKey, R.string.crash_notif_text);
        extras.putInt(infoIconKey, android.R.drawable.ic_dialog_info);
        extras.putInt(dialogTitleKey, R.string.crash_dialog_title);
        extras.putInt(dialogTextKey, R.string.crash_dialog_text);
        return extras;
    }

    public void initialize(Context context) {
        appContext = context;

        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Starts false, so if getBoolean throws (for example when the stored value is not a
        // boolean) the reporter stays off. An absent key gives true.
        boolean enabledPref = false;
        try {
            enabledPref = prefs.getBoolean(enabledPrefKey, true);
        } catch (Exception e) {
        }
        if (enabledPref) {
            initCrashReporter();
        } else {
            AppLog.debug(logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            + appContext.getPackageName() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        }
    }

    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    @Override
    public void onSharedPreferenceChanged (SharedPreferences sharedPreferences, String key) {
        // Changes to any other preference key are ignored.
        if (enabledPrefKey.equals (key)) {
            // As in initialize, a read that throws leaves this false, and the default handler is
            // restored.
            Boolean enabledPref = Boolean.FALSE;
            try {
                enabledPref = prefs.getBoolean (enabledPrefKey, true);
            } catch (Exception e) {
            }
            if (enabledPref) {
                // Runs the whole setup again, including install, each time the key changes to
                // true.
                initCrashReporter();
            } else {
                CrashHandler.getInstance().restoreDefaultHandler();
            }
        }
    }
}
