package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityStack;
import unnamed.ActivityTracker;
import unnamed.DeviceIdManager;
import unnamed.ForegroundEvent;
import unnamed.PrefsHelper;

/**
 * The first launch as a new process sees it: the start keeps its state in statics, so this class runs in a
 * Robolectric sandbox of its own (its own instrumentation config), with one test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syvetor.main.view")
public class AppLaunchTest {

    public static class ForegroundEvents {
        final List<Integer> states = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(ForegroundEvent event) {
            states.add(event.state);
        }
    }

    /** Device ids are fetched only once the main screen is reached (consent); the trackers follow the screen. */
    @Test
    public void dataCollectionWaitsForTheMainScreenAndTrackersFollowIt() throws Exception {
        assertFalse(PrefsHelper.getInstance().isStoredFalse());
        assertNull(DeviceIdManager.primaryResult);
        ForegroundEvents events = new ForegroundEvents();
        EventBus.getDefault().register(events);

        Activity main = AppStart.launch();
        assertTrue(PrefsHelper.getInstance().isStoredFalse());
        AppStartJobsTest.await(() -> DeviceIdManager.primaryResult != null);
        assertNotNull(DeviceIdManager.primaryResult);

        assertSame(main, ActivityTracker.getCurrentActivity());
        assertSame(main, ActivityStack.getInstance().getTopActivity());
        // home pressed, then back to the app
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        host.callActivityOnPause(main);
        host.callActivityOnStop(main);
        host.callActivityOnStart(main);
        host.callActivityOnResume(main);
        assertEquals(List.of(1, 2, 1), events.states);
        assertSame(main, ActivityStack.getInstance().getTopActivity());
        EventBus.getDefault().unregister(events);
    }
}
