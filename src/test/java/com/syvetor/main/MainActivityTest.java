/*
 * Starts the app through AppStart under Robolectric and checks that the launcher screen comes up:
 * a visible MainActivity whose Application is the app's MainApplication.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheLauncherActivity() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(activity.getApplication() instanceof MainApplication);
        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}
