package com.dralania.autoreference;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.StubServer;

/**
 * The start command's host (not a test; surefire runs it only when named: -Dtest=StartApp):
 * starts the stand-in web server, launches the manifest's launcher activity as a device would,
 * lets its 4 s timer run, and for each screen prints the texts shown and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        try {
            // Resolved from the manifest as a device launch would be. The cast below fails if the
            // launcher is not Depart_App_activity.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
            final Depart_App_activity activity = (Depart_App_activity) Robolectric
                    .buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
                    .setup().get();
            // As in DepartTest, the timer's message must be queued before the clock moves 4 s.
            Screens.waitFor(() -> activity.callbackHandler.hasMessages(0));
            show(activity, "1-splash");
            shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
            show(activity, "2-ad");
        } finally {
            StubServer.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        // Each screen prints a header with its activity's class, then one indented line per text.
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        System.out.println("   screenshot: " + Screens.screenshot(activity, name));
    }
}
