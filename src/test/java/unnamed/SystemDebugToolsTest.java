/*
 * Drives the debug menu of a launched activity through Robolectric's dialog shadows. The test
 * opens the menu, checks the item count and that item 6 is the function-switch entry, toggles the
 * first switch, then checks the stored preference and the changed label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.syvetor.basis.R;
import com.syvetor.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SystemDebugToolsTest {

    @Test
    public void theDebugMenuListsItsModelsAndItsSwitchTurnsCrashReportsOff() throws Exception {
        Activity activity = AppStart.launch();
        DebugMenuLauncher.openDebugMenu(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog shown is the menu that openDebugMenu just opened.
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals(8, menu.getItems().length);
        assertEquals(activity.getString(R.string.debug_function_switch), menu.getItems()[6].toString());

        menu.clickOnItem(6);
        ShadowAlertDialog switches = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        // The first switch starts as "[ON]"; clicking it stores false under the decoded key in the
        // default shared preferences.
        assertTrue(switches.getItems()[0].toString().endsWith("[ON]"));
        switches.clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        // Opening item 6 again rebuilds the switch list, and its label now ends in "[OFF]".
        menu.clickOnItem(6);
        assertTrue(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getItems()[0].toString().endsWith("[OFF]"));
    }
}
