/*
 * Checks the used-car list and detail under Robolectric with the stub server, sharing cars through
 * the AppData singleton. Before each test the cars are cleared and the main activity is started;
 * its first fragment is the used-car list, and setup waits for three rows and a hidden progress
 * bar. Detail screens are built from the intent a row click starts. The parser test calls
 * UsedCarsResponseListener directly and reads both the AppData list and the fragment's
 * lastLoadTime. The reload tests set lastLoadTime to decide whether the reload menu starts a load,
 * and the failure test stops the stub server, restarting it in a finally block so later tests find
 * it running.
 */
package com.dralania.autoreference.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.RatioDrawable;
import com.dralania.autoreference.Activity_pubWeb;
import com.dralania.autoreference.AppData;
import com.dralania.autoreference.Calculette_activity;
import com.dralania.autoreference.Detail_occasion_activity;
import com.dralania.autoreference.R;
import com.dralania.autoreference.Screens;
import com.dralania.autoreference.WithStubServer;
import com.dralania.autoreference.VuePrincipale;
import com.dralania.autoreference.info_activity;
import com.dralania.autoreference.model.DealerInfo;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;


/** Jobs 3 and 4: the used-car list (rows, search, reload, banner, info) and the used car detail. */
@RunWith(RobolectricTestRunner.class)
public class UsedCarsTest extends WithStubServer {

    private VuePrincipale main;
    private UsedCarsFragment list;


    @Before
    public void showList() {
        // Clearing the shared list makes the wait below see this activity's own load, not cars a
        // previous test left.
        AppData.getInstance().getUsedCars().clear();
        main = Robolectric.buildActivity(VuePrincipale.class).setup().get();
        list = (UsedCarsFragment) main.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Both conditions are needed: three rows alone could be seen while the progress bar is
        // still up.
        Screens.waitFor(() -> list.listView.getCount() == 3 && list.progressBar.getVisibility() == View.INVISIBLE);
    }

    /**
     * Reads the intent from the shadow of the given activity, so a detail's actions must be read
     * from the detail, not from main; the result is null if nothing was started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks the row at the position in the current, possibly filtered, list and builds the detail
     * screen from the intent this starts.
     */
    private Detail_occasion_activity open(int position) {
        shadowOf(list.listView).performItemClick(position);
        return Robolectric.buildActivity(Detail_occasion_activity.class, next(main)).setup().get();
    }

    /**
     * The detail's fragment, whose view holds the fields and whose vehicle field is the car shown.
     */
    private static UsedCarDetailFragment car(Activity detail) {
        return (UsedCarDetailFragment) detail.getFragmentManager().findFragmentById(R.id.detailOccasionFragmentContainer);
    }

    /**
     * The chooser wraps the share intent, and the URL is that intent's EXTRA_TEXT.
     */
    private static String share(Activity detail) {
        shadowOf(detail).clickMenuItem(R.id.menu_occasion_partage);
        return ((Intent) next(detail).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void listRowsSearchBannerAndInfo() {
        // A car with a monthly payment gets two extra row texts, "À partir de" and the amount; the
        // Peugeot has none.
        assertEquals(Arrays.asList("Peugeot 308", "15/03/2019", "Prix: 16490 €"), Screens.texts(list.listView.getChildAt(0)));
        assertEquals(Arrays.asList("Renault Clio", "02/07/2020", "À partir de", "159 € / mois", "Prix: 11900 €"),
                Screens.texts(list.listView.getChildAt(1)));

        shadowOf(main).clickMenuItem(R.id.menu_occasion_search);
        assertTrue(list.searchText.isShown());
        list.searchText.setText("clio");
        // Idling runs the posted filter and layout work, so the child count reflects the "clio"
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.listView.getChildCount());
        assertEquals("Renault Clio", Screens.texts(list.listView.getChildAt(0)).get(0));
        // A second click on the search menu hides the field and brings back all three cars.
        shadowOf(main).clickMenuItem(R.id.menu_occasion_search);
        assertFalse(list.searchText.isShown());
        assertEquals(3, list.listView.getCount());

        // The banner opens the ad web screen with id "pubOccas", and the home button opens the
        // info screen.
        list.getView().findViewById(R.id.pubBandeauOccasion).performClick();
        Intent pub = next(main);
        assertEquals(Activity_pubWeb.class.getName(), pub.getComponent().getClassName());
        assertEquals("pubOccas", pub.getBundleExtra("bundle_id_pub").getString("idPub"));
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(info_activity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void detailFieldsPhotosCalculatorMapsShareAndCall() {
        Detail_occasion_activity detail = open(1);
        View view = car(detail).getView();
        assertEquals("Renault Clio", detail.getTitle());
        // All detail texts in layout order, ending with equipment lines each followed by a newline
        // and the dealer name and phone.
        assertEquals(Arrays.asList("Renault", "Clio", "32000", "Essence", "02/07/2020", "Citadine", "5", "5", "Manuelle", "90",
                "5", "Rouge Flamme", "Garantie 6 mois", "11900 €", "159 € / mois", "Bluetooth\nAide au stationnement arrière\n",
                "Planète VO Cannes", "04 65 71 20 30"), Screens.texts(view));

        // One thumbnail per photo is added to the strip; the Clio has two.
        ViewGroup strip = view.findViewById(R.id.linearLayoutScrollViewOccasion);
        assertEquals(2, strip.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Photo i gets the URL ending in imgId=40211 for i = 0 and imgId=40212 for i = 1.
            String url = "http://www.gallery.example/planetvo/bmwGetVo/phpFx/getImg.php?partnerCode=pl06c1&imgId=4021" + (i + 1);
            ImageView photo = (ImageView) strip.getChildAt(i);
            // Waits until the image shown is the very bitmap held in the memory cache for that URL
            // and 200, not merely an equal one.
            Screens.waitFor(() -> photo.getDrawable() instanceof RatioDrawable
                    && ((RatioDrawable) photo.getDrawable()).getBitmap() == BitmapAjaxCallback.getMemoryCached(url, 200));
        }
        ImageView big = view.findViewById(R.id.imageViewDetailOccas);
        // Clicking a thumbnail shows the large view with that thumbnail's drawable, and clicking
        // the large view hides it.
        strip.getChildAt(1).performClick();
        assertTrue(big.isShown());
        assertSame(((ImageView) strip.getChildAt(1)).getDrawable(), big.getDrawable());
        big.performClick();
        assertFalse(big.isShown());

        // The buy button opens the loan calculator.
        view.findViewById(R.id.acheterPourOccasDetail).performClick();
        assertEquals(Calculette_activity.class.getName(), next(detail).getComponent().getClassName());

        // Without a maps app a dialog shows instead, which the back key closes.
        view.findViewById(R.id.concessionnaireOccasDetail).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the maps package installed, the positive button leads to an ACTION_VIEW geo URI
        // whose query is the full address URL-encoded, accents included; idling first lets that
        // intent start.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(detail.getPackageManager()).installPackage(maps);
        view.findViewById(R.id.concessionnaireOccasDetail).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent geo = next(detail);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo:0,0?q=45%20boulevard%20Carnot%20B%C3%A2timent%20B%2006400%20Cannes", geo.getDataString());

        assertEquals("http://www.partner-five.example/bmwGetVo3/json/vehicule.php?pid=pl06c1&id=PL-40211&pv=1", share(detail));

        // The search for "série" leaves the BMW at position 0, and its contact button starts the
        // call at once, with no confirming dialog.
        shadowOf(main).clickMenuItem(R.id.menu_occasion_search);
        list.searchText.setText("série");
        Detail_occasion_activity bmw = open(0);
        assertEquals("BMW Série 1", bmw.getTitle());
        car(bmw).getView().findViewById(R.id.contactOccasDetail).performClick();
        Intent call = next(bmw);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01 99 00 51 87", call.getDataString());
    }

    /**
     * Every listed key is mapped to its own name, so each expected value shows which field was
     * read, e.g. the monthly payment "mensualite € / mois".
     */
    private static JSONObject usedCar(String partner, String photos, String equipment, String phones) throws JSONException {
        JSONObject car = new JSONObject();
        for (String key : ("Marque,Modele,EnergieLibelle,mensualite,IdentifiantVehicule,PrixVenteTTC,CategorieLibelle,SocieteNom,"
                + "Couleur,Kilometrage,GarantieLibelle,Date1Mec,NbPlaces,NbPortes,PuissanceFiscale,PuissanceReelle,BoiteLibelle,"
                + "SocieteAdresse,SocieteAdresseSuite,SocieteCodePostal,SocieteVille,id,nomRep,nomRepertoire,"
                + "Numéro client Ubiflow,idRepertoire").split(",")) {
            car.put(key, key);
        }
        return car.put("partnerCode", partner).put("Photos", photos).put("EquipementsSerieEtOption", equipment)
                .put("ContactsTelephones", phones);
    }

    @Test
    public void parseOwnAndPartnerCarsAndStopAtAMissingField() throws JSONException {
        UsedCarsResponseListener parser = new UsedCarsResponseListener(new UsedCarsLoadTask(list));
        // Car 0 has the own partner code with two photos, equipment items and phones; car 1 a
        // partner code with photos only; car 2 the same code with nothing.
        JSONObject json = new JSONObject().put("0", usedCar("autoreference", "a.jpg|b.jpg", "A|B", "1|2"))
                .put("1", usedCar("pl06c1", "7|8", "", "")).put("2", usedCar("pl06c1", "", "", ""));
        // Nulled so the assertion below shows that the parse itself set the load time.
        list.lastLoadTime = null;
        parser.parseUsedCars("ws", json, null);
        List<DealerInfo> cars = AppData.getInstance().getUsedCars();
        assertEquals(3, cars.size());
        DealerInfo own = cars.get(0);
        DealerInfo partner = cars.get(1);
        // The own car gets no monthly text, while the partner car's field gets " € / mois"
        // appended.
        assertEquals("", own.getMonthlyPayment());
        // For the own car the whole Photos string is appended to a path built from the directory
        // fields; for the partner car only the first id, 7, goes into the image URL.
        assertEquals("http://vendor-site.example/autoreference/nomRep/nomRepertoire/Numéro client Ubiflow/a.jpg|b.jpg", own.getImageUrl());
        // Equipment items become one line each, the first phone of "1|2" is kept, empty equipment
        // gives null, and no phones give "".
        assertEquals("A\nB\n", own.getEquipment());
        assertEquals("1", own.getPhone());
        assertEquals("mensualite € / mois", partner.getMonthlyPayment());
        assertEquals("http://www.vendor-images.example/planetvo/bmwGetVo/phpFx/getImg.php?partnerCode=pl06c1&imgId=7", partner.getImageUrl());
        assertNull(partner.getEquipment());
        assertEquals("", partner.getPhone());
        // A partner car without photos has no image URL.
        assertNull(cars.get(2).getImageUrl());

        Date loaded = list.lastLoadTime;
        assertNotNull(loaded);
        // Without Couleur, entry 1 fails: the list then holds only car 0, so a parse replaces the
        // list rather than adding to it, and the load time stays the same object.
        json.getJSONObject("1").remove("Couleur");
        parser.parseUsedCars("ws", json, null);
        assertEquals(1, cars.size());
        assertSame(loaded, list.lastLoadTime);
    }

    @Test
    public void filterMatchesBrandOrModelInAnyCase() {
        // "RENAULT" matches one brand, and "SÉRIE" in upper case matches the BMW's model; an empty
        // text lists all three cars again.
        list.filterCars("RENAULT");
        assertEquals(1, list.listView.getCount());
        list.filterCars("SÉRIE");
        assertEquals("BMW", ((DealerInfo) list.listView.getItemAtPosition(0)).getBrand());
        list.filterCars("");
        assertEquals(3, list.listView.getCount());
    }

    @Test
    public void reloadOnlyRightAfterALoadOrFromFiveMinutes() {
        // With the load 0 ms or 300 000 ms old a reload starts; at 1 s and 299 s it does not.
        long[] agesMillis = { 0, 1000, 299_000, 300_000 };
        boolean[] reloads = { true, false, false, true };
        for (int i = 0; i < reloads.length; i++) {
            list.lastLoadTime = new Date(System.currentTimeMillis() - agesMillis[i]);
            shadowOf(main).clickMenuItem(R.id.menu_occasion_recharge);
            // loading is read right after the click, before any posted work runs.
            assertEquals(reloads[i], list.loading);
            // Waiting for the load to end means the next case starts with none running.
            Screens.waitFor(() -> !list.loading && list.progressBar.getVisibility() == View.INVISIBLE);
        }
    }

    @Test
    public void aFailedReloadKeepsTheListAndAScreenOpenedOnALoadedListReloadsIt() {
        StubServer.stop();
        try {
            // A load time at the epoch is far past five minutes, so the click must start a load.
            list.lastLoadTime = new Date(0);
            shadowOf(main).clickMenuItem(R.id.menu_occasion_recharge);
            assertTrue(list.loading);
            Screens.waitFor(() -> !list.loading && list.progressBar.getVisibility() == View.INVISIBLE);
            // After the load fails on the stopped server, the three cars already listed stay.
            assertEquals(3, list.listView.getCount());
        } finally {
            StubServer.start();
        }
        // A new main activity over the already filled AppData list still starts a load when reload
        // is pressed.
        VuePrincipale again = Robolectric.buildActivity(VuePrincipale.class).setup().get();
        UsedCarsFragment second = (UsedCarsFragment) again.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        shadowOf(again).clickMenuItem(R.id.menu_occasion_recharge);
        assertTrue(second.loading);
        Screens.waitFor(() -> !second.loading && second.progressBar.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void shareUrlByPartnerCode() {
        Detail_occasion_activity detail = open(0);
        // The first car's share URL is the portal PDF page, with its partner code and the idr
        // parameter.
        assertEquals("http://portal.example/ws/pdf/pdfVOA.php?pid=ag060142&id=1842&idr=27", share(detail));
        DealerInfo other = new DealerInfo();
        other.setVehicleId("7");
        // The vehicle field is read when the share menu is clicked, so swapping it and its partner
        // code changes the shared URL: bm94c1 gives the partner-three host, and zz99c9 the portal
        // pdfVO page.
        car(detail).vehicle = other;
        other.setPartnerCode("bm94c1");
        assertEquals("http://www.partner-three.example/vo/vehicule.php5?pid=bm94c1&id=7&pv=1", share(detail));
        other.setPartnerCode("zz99c9");
        assertEquals("http://portal.example/ws/pdf/pdfVO.php?pid=zz99c9&id=7&pv=1", share(detail));
    }
}
