/*
 * Drives the splash activity through its timed switch from the splash fragment to the ad fragment,
 * once with the network on and once with no active network, and checks which image ends up in the
 * static splashBitmap. Both tests share startAndFlip, which waits until the activity's
 * callbackHandler has a pending message 0 and then moves the main looper clock four seconds so
 * that the message runs and the ad fragment replaces the splash. Each test then taps the ad or its
 * close button and checks the activity started next.
 */
package com.dralania.autoreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


/** Job 1: the splash, its ad image online and offline, the ad's tap and close button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepartTest extends WithStubServer {


    private static Depart_App_activity startAndFlip() {
        final Depart_App_activity activity = Robolectric.buildActivity(Depart_App_activity.class).setup().get();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.containerDepart) instanceof DepartImageFragment);
        // Waiting comes first because idleFor only runs what is already queued. If the four
        // seconds were skipped before the message is posted, it would stay pending and the ad
        // fragment check below would fail.
        Screens.waitFor(() -> activity.callbackHandler.hasMessages(0));
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.containerDepart) instanceof PubImageFragment);
        return activity;
    }

    /**
     * Decodes the drawable packaged with the app, which the offline test expects in place of the
     * downloaded image.
     */
    private static Bitmap bundledAd() {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.pagedepub);
    }

    @Test
    public void onlineTheDownloadedAdShowsAndItsTapOpensTheAdPage() {
        Depart_App_activity activity = startAndFlip();
        Bitmap served = BitmapFactory.decodeFile("stubs/data/shop.example/app/img/PagedePub480.png");
        // sameAs compares size, config and pixels, so this holds only if the activity kept the
        // same PNG.
        assertTrue(Depart_App_activity.splashBitmap.sameAs(served));

        activity.findViewById(R.id.imagePub).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_pubWeb.class.getName(), next.getComponent().getClassName());
        // The ad screen reads which ad to show from idPub inside the bundle extra bundle_id_pub,
        // and pubDepart is the key the splash ad passes.
        assertEquals("pubDepart", next.getBundleExtra("bundle_id_pub").getString("idPub"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTheBundledAdShowsAndCloseOpensTheMainScreen() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline. Robolectric resets shadows
        // between tests, so the online test keeps its network.
        shadowOf(manager).setActiveNetworkInfo(null);
        Depart_App_activity activity = startAndFlip();
        assertTrue(Depart_App_activity.splashBitmap.sameAs(bundledAd()));
        // The downloaded PNG must differ from the bundled drawable, or the previous assertion
        // could not tell the two sources apart.
        assertFalse(Depart_App_activity.splashBitmap.sameAs(BitmapFactory.decodeFile("stubs/data/shop.example/app/img/PagedePub480.png")));

        // Unlike a tap on the ad, the close button leads to VuePrincipale, and the splash activity
        // finishes in both cases.
        activity.findViewById(R.id.ibFermerIMG).performClick();
        assertEquals(VuePrincipale.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
