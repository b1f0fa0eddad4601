/*
 * Builds VuePrincipale with Robolectric against the stub server started for the class. It checks
 * the five action-bar tabs, the post of the push registration id, the welcome dialog, the agencies
 * loaded into AppData, the image cache cleanup on destroy, and the double back press. Background
 * work is awaited with Screens.waitFor, which idles the main looper until a condition holds. Posts
 * are counted through registrations, which reads the properties files the server keeps in
 * StubServer.outbox.
 */
package com.dralania.autoreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.androidquery.util.AQUtility;
import com.dralania.autoreference.detail.UsedCarsFragment;
import com.dralania.autoreference.model.PubInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stub.StubServer;

/** Job 2: the main screen's tabs, push registration, welcome dialog, agencies and back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends WithStubServer {


    /** The files the stand-in server stored for posts to the register service. */
    private static File[] registrations() {
        // listFiles gives null when the outbox cannot be listed, and the fallback turns that into
        // an empty array so that counts start at zero.
        File[] files = StubServer.outbox().listFiles((dir, name) -> name.endsWith("register.php.properties"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void eachTabShowsItsFragment() {
        VuePrincipale activity = Robolectric.buildActivity(VuePrincipale.class).setup().get();
        ActionBar bar = activity.getActionBar();
        assertEquals(5, bar.getTabCount());
        // Before any tab is chosen, the used-car fragment is already the one in the container.
        assertSame(activity.occasionFragment, activity.getFragmentManager().findFragmentById(R.id.fragmentContainer));

        // Tabs and expected fragments are paired by index. Occasion comes last, so selecting it
        // after the others shows that going back to the first tab also swaps its fragment back in.
        ActionBar.Tab[] tabs = { activity.tabNeuf, activity.tabSav, activity.tabVendre, activity.tabActu, activity.tabOccasion };
        Object[] fragments = { activity.neufFragment, activity.savFragment, activity.vendreFragment, activity.actuFragment,
                activity.occasionFragment };
        for (int i = 0; i < tabs.length; i++) {
            bar.selectTab(tabs[i]);
            // Selecting a tab only queues a fragment transaction, and running it now lets
            // findFragmentById see the new fragment.
            activity.getFragmentManager().executePendingTransactions();
            assertSame(fragments[i], activity.getFragmentManager().findFragmentById(R.id.fragmentContainer));
        }
        assertTrue(activity.occasionFragment instanceof UsedCarsFragment);
    }

    @Test
    public void registrationIdIsSentAndStoredOnceAndTheWelcomeDialogShowsOnce() throws IOException {
        // The count is taken before the launch because the server runs for the whole class, so the
        // outbox may already hold posts from earlier tests.
        int before = registrations().length;
        final VuePrincipale activity = Robolectric.buildActivity(VuePrincipale.class).setup().get();
        // Waits for two effects, a new post and a non-empty id in the VuePrincipale preferences,
        // because they need not appear at the same moment.
        Screens.waitFor(() -> registrations().length > before
                && !activity.getSharedPreferences("VuePrincipale", 0).getString(VuePrincipale.PROPERTY_REG_ID, "").isEmpty());
        String stored = activity.getSharedPreferences("VuePrincipale", 0).getString(VuePrincipale.PROPERTY_REG_ID, "");
        Properties sent = new Properties();
        File[] files = registrations();
        // After sorting, the last file is taken as this launch's post and compared with the stored
        // id.
        java.util.Arrays.sort(files);
        FileInputStream in = new FileInputStream(files[files.length - 1]);
        sent.load(in);
        in.close();
        assertEquals(stored, sent.getProperty("regId"));

        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(welcome.isShowing());
        // The positive button of the welcome dialog must start a chooser that wraps an email
        // intent of type message/rfc822.
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Clearing the shadow's record means a null latest dialog below shows that the second
        // launch opened none.
        ShadowAlertDialog.reset();
        VuePrincipale second = Robolectric.buildActivity(VuePrincipale.class).setup().get();
        // One second of looper time lets delayed work from the second launch run before the checks
        // that it neither posted again nor changed the id.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(stored, second.registrationId);
        // before + 1 over two launches shows the id was sent only once.
        assertEquals(before + 1, registrations().length);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void agenciesFillTheAdMapAndAServiceErrorIsLogged() {
        // Clearing the map first means the wait below ends only once this launch has filled it,
        // and not because of a map left over from an earlier test.
        AppData.getInstance().setPubMap(null);
        final VuePrincipale activity = Robolectric.buildActivity(VuePrincipale.class).setup().get();
        Screens.waitFor(() -> AppData.getInstance().getPubMap() != null);
        PubInfo agency = (PubInfo) AppData.getInstance().getPubMap().get("649");
        assertEquals("Autoreference Nice", agency.getName());
        assertEquals("12", agency.getCid());

        // A PromoRequest for a URL the server does not have is built with the app's own listeners
        // and given to the shared request queue. The test passes once ServerErrorListener logs a
        // message starting with Erreur under the tag Autoref.
        com.dralania.autoreference.utilitaires.RequestQueueProvider.getInstance(activity).getRequestQueue()
                .a(new PromoRequest(activity, 0, "http://dealer.example/carvista/ws/missing.json", null,
                        new PromoResponseListener(activity), new ServerErrorListener(activity)));
        Screens.waitFor(() -> ShadowLog.getLogsForTag("Autoref").stream().anyMatch(l -> l.msg.startsWith("Erreur")));
    }

    @Test
    public void endingTheTaskCleansTheImageCache() throws IOException {
        ActivityController<VuePrincipale> main = Robolectric.buildActivity(VuePrincipale.class).setup();
        File cached = new File(AQUtility.getCacheDir(main.get()), "big");
        // Creates a 4,000,000-byte file in the AQuery cache directory. setLength sizes it without
        // writing the bytes one by one, and the test passes only if destroying the activity
        // removes it.
        RandomAccessFile file = new RandomAccessFile(cached, "rw");
        file.setLength(4000000);
        file.close();
        // The full pause, stop and destroy sequence triggers the cleanup, and the wait allows it
        // to finish after destroy returns.
        main.pause().stop().destroy();
        Screens.waitFor(() -> !cached.exists());
    }

    @Test
    public void backTwiceQuits() {
        VuePrincipale activity = Robolectric.buildActivity(VuePrincipale.class).setup().get();
        // The first press only arms the exit.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Three seconds of looper time let the armed state lapse, so the second press arms again
        // instead of quitting. Only the third press, which comes right after the second, finishes
        // the activity.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
