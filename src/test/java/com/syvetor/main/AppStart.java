/*
 * Starts the app the way a device would, then reports what came up. launch creates each manifest
 * content provider, opens the launcher activity from its launch intent and drains the main looper,
 * and the other test classes call it as their entry point. The start test then prints the SDK and
 * module state, walks the visible view tree through print, forces a layout of the root and writes
 * a PNG of it.
 */
package com.syvetor.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): the host's part only. Robolectric creates the manifest's
 * Application; this starts the manifest's launcher activity, runs the main looper, prints each
 * visible view (class, id name, text) and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Starts the launcher activity as a phone's launcher would, and lets the main looper run. */
    public static Activity launch() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // as Android does at process start: the manifest's content providers are created
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        // Null providers means the manifest declares none, so the loop does not run.
        for (int i = 0; providers != null && i < providers.length; i++) {
            // An authority attribute can list several names separated by ';', and the first is
            // enough to reach the provider. The client is closed at once because only the
            // provider's creation is wanted.
            app.getContentResolver().acquireContentProviderClient(providers[i].authority.split(";")[0]).close();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component names the launcher class, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, so its window and
        // views exist on return.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Idling runs whatever the start posted to the main looper before the activity is handed
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName());
        // what the start set going (README, Start)
        System.out.println("SDK config: " + unnamed.AppBootstrap2.getAppConfig());
        System.out.println("Modules: user service " + unnamed.ModuleRegistry.getInstance(unnamed.UserService.class)
                + ", purchase " + unnamed.ModuleRegistry.getInstance(unnamed.InnerBuyFeature.class));
        System.out.println("Ad sources: " + unnamed.AdSourceManager.getInstance());
        System.out.println("Privacy mode (until consent): " + unnamed.PrivacyPolicyManager.getInstance().isAgreed());
        print(root, "");
        // A root not yet laid out has width or height 0, so 1080 by 1920 is used instead. EXACTLY
        // makes the root take that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // After the layout above, the root reports the measured size, for example 1080 by 1920
        // when it had none.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder is missing.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that are not resources, such as generated
                // ones, and the raw number is printed then.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces, so the printed indent shows the tree depth.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
