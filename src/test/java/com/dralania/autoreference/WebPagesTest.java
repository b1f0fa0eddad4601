/*
 * Drives the web-based screens: the Actu tab of VuePrincipale, Activity_pubWeb opened with an
 * idPub inside the bundle_id_pub extra, the calculator, and the info screen reached from the home
 * item of each tab. Robolectric's WebView shadow records the last loaded URL and exposes the
 * installed chrome and view clients. The tests therefore call onProgressChanged,
 * shouldOverrideUrlLoading, onReceivedSslError and onReceivedError directly to stand in for page
 * events. For the offline cases, a test sets the active network to null and then builds a new
 * activity, whose WebView must load nothing.
 */
package com.dralania.autoreference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;


/** Jobs 9-12: the Actu tab, the ad pages, the calculator and the info screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends WithStubServer {


    private static VuePrincipale main() {
        return Robolectric.buildActivity(VuePrincipale.class).setup().get();
    }

    private static void select(VuePrincipale a, ActionBar.Tab tab) {
        a.getActionBar().selectTab(tab);
        // Selecting a tab only queues the fragment change, and running pending transactions makes
        // the tab's views findable right away.
        a.getFragmentManager().executePendingTransactions();
    }

    @Test
    public void actuShowsTheShopPageUntilLoadedAndItsBannerOpensTheShopAdButNothingOffline() {
        VuePrincipale a = main();
        select(a, a.tabActu);
        WebView web = a.findViewById(R.id.webView);
        View bar = a.findViewById(R.id.progressBarBoutique);
        assertEquals("http://www.car-shop.example/autoreference.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Reporting progress 100 through the installed chrome client acts as the end of the load,
        // which must hide the progress bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("Actu", a.getTitle().toString());

        a.findViewById(R.id.pubBandeauBoutique).performClick();
        Intent ad = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_pubWeb.class.getName(), ad.getComponent().getClassName());
        assertEquals("pubBoutique", ad.getBundleExtra("bundle_id_pub").getString("idPub"));

        // With the network removed, the activity built next sees no connection.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a = main();
        select(a, a.tabActu);
        // A null last URL means the WebView was never asked to load anything.
        assertNull(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static Activity_pubWeb pub(String id) {
        Bundle b = new Bundle();
        b.putString("idPub", id);
        return Robolectric.buildActivity(Activity_pubWeb.class, new Intent().putExtra("bundle_id_pub", b)).setup().get();
    }

    /**
     * Opens the ad with the given id and checks it loaded the given page. It then leaves by back
     * press or by the close button and returns the class of any activity started, or null when
     * none was started.
     */
    private static String leave(String id, String page, boolean back) {
        Activity_pubWeb a = pub(id);
        assertEquals("http://www.carpoint.example/" + page, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        if (back) {
            a.onBackPressed();
        } else {
            a.findViewById(R.id.buttonFermerPub).performClick();
        }
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void adPagesLoadTheirPageAndTheStartAdLeavesToTheMainScreen() {
        // Only the splash ad pubDepart goes on to the main screen. The shop ad pubBoutique just
        // finishes, whichever way it is left.
        assertEquals(VuePrincipale.class.getName(), leave("pubDepart", "pubhome", false));
        assertEquals(VuePrincipale.class.getName(), leave("pubDepart", "pubhome", true));
        assertNull(leave("pubBoutique", "pubboutique", false));
        assertNull(leave("pubBoutique", "pubboutique", true));
    }

    @Test
    public void adPageHidesItsProgressWhenLoadedFollowsLinksRefusesBadCertificatesAndLoadsNothingOffline() {
        Activity_pubWeb a = pub("pubBoutique");
        WebView web = a.findViewById(R.id.webView);
        View bar = a.findViewById(R.id.progressBarBoutique);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // A link followed inside the page loads in the same WebView and shows the progress bar
        // again.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.carpoint.example/offre");
        assertEquals("http://www.carpoint.example/offre", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, bar.getVisibility());
        boolean[] cancelled = new boolean[1];
        // The handler only records the cancel. The SslError argument is null, so the client must
        // cancel without dereferencing it.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);

        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a = pub("pubBoutique");
        assertNull(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        // Offline, the ad screen shows this toast and its WebView loads nothing.
        assertEquals("Attention, pas de connexion Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculatorLoadsItsPageWithJavaScriptAndToastsALoadError() {
        Calculette_activity a = Robolectric.buildActivity(Calculette_activity.class).setup().get();
        WebView web = a.findViewById(R.id.webViewCalculette);
        assertEquals("http://dealer.example/carvista/calcul/calcul.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Calls the four-argument onReceivedError with an empty description and URL, and the
        // calculator must answer with a toast.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "", "");
        assertEquals("Erreur de chargement de la page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOfEachTabOpensTheInfoScreenAndItsButtonClosesIt() {
        VuePrincipale a = main();
        for (ActionBar.Tab tab : new ActionBar.Tab[] { a.tabOccasion, a.tabNeuf, a.tabSav, a.tabVendre, a.tabActu }) {
            select(a, tab);
            // clickMenuItem with android.R.id.home acts as a tap on the action bar's home button,
            // which every tab must route to info_activity.
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertEquals(info_activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // The info screen is built directly, not from the intent above, and its close button must
        // finish it.
        info_activity info = Robolectric.buildActivity(info_activity.class).setup().get();
        info.findViewById(R.id.buttonFermerInfo).performClick();
        assertTrue(info.isFinishing());
    }
}
