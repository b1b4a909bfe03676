/*
 * Checks that DeviceReporter.timeAppDetailsLaunch opens the system app-details page for this app's
 * own package. A resolving activity is registered for exactly that intent, so Robolectric's
 * package manager can answer it. The test then compares the action and package URI of the intent
 * that was started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.syvetor.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceRouteTest {

    @Test
    public void appDetailsPageOpensForThisApp() throws Exception {
        AppStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        // the device's Settings app answers the details page
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.InstalledAppDetails";
        // Registered for the very intent the code builds, so it resolves as it would on a device
        // that has Settings installed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, settings);
        DeviceReporter.timeAppDetailsLaunch();
        // Robolectric records the started intent instead of launching Settings, so its action and
        // data can be read back.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
    }
}
