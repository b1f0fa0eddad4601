/*
 * Drives the new-car screens under Robolectric against the stub server, sharing cars with the app
 * through the AppData singleton. The list tests clear that state, start the main activity, wait
 * for the agency map, select the second tab and wait for three rows before clicking search,
 * banner, info and rows. Detail screens are built from the intent a row click starts, then their
 * image, calculator, call, map and share actions are clicked through. The parsing test feeds
 * hand-built JSON straight to the response listener, and the detail activities it then opens read
 * those parsed cars by index.
 */
package com.dralania.autoreference.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.dralania.autoreference.*;
import com.dralania.autoreference.adapter.NewCarAdapter;
import com.dralania.autoreference.model.DealerVehicle;
import com.dralania.autoreference.model.PubInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


/** Jobs 5 and 6: the new-car list and its rules, the new car detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewCarsTest extends WithStubServer {

    /**
     * Kept as a controller rather than the activity so the list screen can be paused and resumed
     * around a detail screen.
     */
    private ActivityController<VuePrincipale> main;
    private NewListFragment list;


    /**
     * Clearing the cars and nulling the pub map first means both waits below can only pass after a
     * fresh load, not on data another test left in the singleton.
     */
    private void openList() {
        AppData.getInstance().getNewCars().clear();
        AppData.getInstance().setPubMap(null);
        main = Robolectric.buildActivity(VuePrincipale.class).setup();
        Screens.waitFor(() -> AppData.getInstance().getPubMap() != null);
        main.get().getActionBar().getTabAt(1).select();
        // Commits the tab's fragment transaction at once, so the container holds the new-car
        // fragment the cast below expects.
        main.get().getFragmentManager().executePendingTransactions();
        list = (NewListFragment) main.get().getFragmentManager().findFragmentById(R.id.fragmentContainer);
        Screens.waitFor(() -> list.listView.getCount() == 3);
    }

    /**
     * Passing a null convert view inflates a fresh row, read as brand|model|price, e.g. row 1
     * gives "Renault Captur Techno TCe 140|Captur TCe 140 EDC Techno|24490 €".
     */
    private String row(int i) {
        View v = list.listView.getAdapter().getView(i, null, list.listView);
        return ((TextView) v.findViewById(R.id.marque)).getText() + "|" + ((TextView) v.findViewById(R.id.modele)).getText()
                + "|" + ((TextView) v.findViewById(R.id.prix)).getText();
    }

    /**
     * Idling the main looper first lets posted click work start its activity; the result is null
     * when nothing was started.
     */
    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The click must open a dialog and start nothing yet; only the positive button, whose label is
     * checked, starts the returned intent.
     */
    private static Intent confirm(Activity a, int id, String button) {
        a.findViewById(id).performClick();
        assertNull(next());
        TextView ok = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(button, ok.getText());
        ok.performClick();
        return next();
    }

    /**
     * Sharing starts a chooser, so the shared text sits in the intent wrapped under EXTRA_INTENT.
     */
    private static String shared(Activity a) {
        shadowOf(a).clickMenuItem(R.id.menu_neuf_partage);
        return ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void listShowsSearchesAndOpensTheBannerAndInfo() {
        openList();
        // Once the three cars are listed the progress bar is hidden.
        assertEquals(View.INVISIBLE, list.progressBar.getVisibility());
        assertEquals("Renault Captur Techno TCe 140|Captur TCe 140 EDC Techno|24490 €", row(1));

        shadowOf(main.get()).clickMenuItem(R.id.menu_neuf_search);
        assertEquals(View.VISIBLE, list.searchField.getVisibility());
        // "captur" and the upper-case "CITRO" each keep one car, so the filter ignores case.
        list.searchField.setText("captur");
        assertEquals(1, list.listView.getCount());
        assertTrue(row(0).startsWith("Renault"));
        list.searchField.setText("CITRO");
        assertEquals(1, list.listView.getCount());
        assertTrue(row(0).startsWith("Citroën"));
        // The keyboard shows while the search field is open, and the search action on it hides the
        // keyboard.
        InputMethodManager imm = RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        list.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // The banner opens the ad web screen with the id "pubNeuf"; the home button opens the info
        // screen.
        list.getView().findViewById(R.id.pubBandeauNeuf).performClick();
        Intent pub = next();
        assertEquals(Activity_pubWeb.class.getName(), pub.getComponent().getClassName());
        assertEquals("pubNeuf", pub.getBundleExtra("bundle_id_pub").getString("idPub"));
        shadowOf(main.get()).clickMenuItem(android.R.id.home);
        assertEquals(info_activity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rowsOpenTheirDetailWithImageCalculatorCallMapsAndShare() {
        openList();
        shadowOf(main.get()).clickMenuItem(R.id.menu_neuf_search);
        list.searchField.setText("captur");
        // Position 0 of the filtered list is the Captur, the only car matching "captur".
        list.listView.performItemClick(null, 0, 0);
        Intent open = next();
        // Pausing the list before the detail opens keeps the filter: one row is still shown.
        main.pause();
        assertEquals(1, list.listView.getCount());
        Detail_neuf_activity d = Robolectric.buildActivity(Detail_neuf_activity.class, open).setup().get();
        assertEquals("Renault Captur", d.getTitle());
        // Every text of the detail in layout order: brand, model, version, fuel, then the numbers,
        // price, equipment lines each ended by a newline, dealer name and phone.
        assertEquals(Arrays.asList("Renault", "Captur", "Captur TCe 140 EDC Techno", "Essence", "1332", "28900", "4410", "SUV", "5",
                " Automatique", "7", "Blanc Nacré", "24490 €", "Caméra de recul\nSièges chauffants\nJantes alliage 18\"\n",
                "Autoreference Antibes", "04 65 71 33 09"), Screens.texts(d.findViewById(R.id.detailNeufFragmentContainer)));

        ImageView thumb = d.findViewById(R.id.imageDetailNeuf);
        ImageView big = d.findViewById(R.id.imageViewDetailNeuf);
        // The thumbnail loads asynchronously, so the test waits for it and then compares it with
        // the image file the stub server serves.
        Screens.waitFor(() -> thumb.getDrawable() != null);
        assertTrue(((BitmapDrawable) thumb.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeFile("stubs/data/www.neowebcar.com/images/vn/renault-captur.jpg")));
        // Clicking the thumbnail shows the large view with the same drawable; clicking the large
        // view hides it again.
        thumb.performClick();
        assertEquals(View.VISIBLE, big.getVisibility());
        assertSame(thumb.getDrawable(), big.getDrawable());
        big.performClick();
        assertEquals(View.INVISIBLE, big.getVisibility());

        d.findViewById(R.id.prixNeufDetail).performClick();
        assertEquals(Calculette_activity.class.getName(), next().getComponent().getClassName());
        // Calling needs confirming with "Appeler", and the call intent dials the dealer phone as
        // given, spaces included.
        Intent call = confirm(d, R.id.contactNeufDetail, "Appeler");
        assertEquals(Intent.ACTION_CALL + " tel:04 65 71 33 09", call.getAction() + " " + call.getDataString());
        // Without a maps app installed, locating shows a dialog that the back key closes.
        d.findViewById(R.id.concessionnaireNeufDetail).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Once the maps package is installed, confirming "Localiser" opens a geo URI whose query
        // is the dealer address, URL-encoded.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(d.getPackageManager()).installPackage(maps);
        assertEquals("geo:0,0?q=210%20route%20de%20Grasse%2006600%20Antibes", confirm(d, R.id.concessionnaireNeufDetail, "Localiser").getDataString());
        assertEquals("http://partner-three.example/neov/vehicule.php5?co=NVCAPTE&id=90417&pv=1", shared(d));

        // After one more resume and pause the search field is gone and all three cars are listed
        // again, so the click at position 2 opens the Citroën C3.
        main.resume().pause();
        assertEquals(View.GONE, list.searchField.getVisibility());
        assertEquals(3, list.listView.getCount());
        main.resume();
        list.listView.performItemClick(null, 2, 2);
        assertEquals("Citroën C3", Robolectric.buildActivity(Detail_neuf_activity.class, next()).setup().get().getTitle());
    }

    /**
     * Builds a lenient JSON car in which showcase_id is the id and vehicle_id is the id plus "9",
     * e.g. "3310" gives vehicle id "33109", which shows up in the share URL.
     */
    private static String car(String id, String options) {
        return "{name:N,make_name:Make,carmodel_name:M,price:1,colour_alias:c,catalog_price:2,customer_bonus:3,showcase_id:" + id
                + ",code:K,vehicle_id:" + id + "9,image:'/i.jpg',options:{" + options + "},vehicle:{body_type:b,"
                + "primary_fuel_type:f,doors_count:5,transmission_type:t,fiscal_horse_power:4,name:v,engine_capacity:9}}";
    }

    @Test
    public void parsingJoinsAgenciesStopsAtABadCarAndSharesByShowcaseId() throws Exception {
        // Agencies keyed by id string; a car whose showcase id has no key here gets no dealer
        // data.
        HashMap<String, PubInfo> agencies = new HashMap<>();
        agencies.put("3310", new PubInfo(new JSONObject("{id:3310,name:Antibes,phone:'04 33',address:'2 rue',cid:37}")));
        agencies.put("5120", new PubInfo(new JSONObject("{id:5120,name:Toulon,phone:'04 51',address:'8 av',cid:58}")));
        AppData.getInstance().setPubMap(agencies);
        // The fragment is never attached, so the adapter and progress bar the parser updates are
        // set by hand.
        NewListFragment f = new NewListFragment();
        List<DealerVehicle> cars = AppData.getInstance().getNewCars();
        f.adapter = new NewCarAdapter(RuntimeEnvironment.getApplication(), AppData.getInstance().getNewCars());
        f.progressBar = new ProgressBar(RuntimeEnvironment.getApplication());
        NewCarsResponseListener parser = new NewCarsResponseListener(new NewCarsLoadTask(f));
        // Five entries: two known agencies, the unknown id 999, entry '3' lacking the car fields,
        // and a last car after it.
        parser.parseNewCars("u", new JSONObject("{'0':" + car("3310", "'0':{name:'A&eacute;'},'1':{name:B}") + ",'1':" + car("5120", "")
                + ",'2':" + car("999", "") + ",'3':{name:X},'4':" + car("649", "") + "}"), null);
        // A second call with no JSON and an error status leaves the parsed list as it was.
        parser.parseNewCars("u", null, new AjaxStatus());

        // Parsing stops at the bad entry '3', so the car after it is never added and three remain.
        assertEquals(3, cars.size());
        DealerVehicle known = cars.get(0);
        DealerVehicle unknown = cars.get(2);
        // The known car gets its agency's name, phone and address, and its options are joined one
        // per line with the HTML entity decoded.
        assertEquals("Antibes|04 33|2 rue|Aé\nB\n", known.getDealerName() + "|" + known.getDealerPhone() + "|"
                + known.getDealerAddress() + "|" + known.getEquipment());
        // The unknown agency leaves the dealer strings empty and the cid null, and a car with no
        // options has null equipment.
        assertEquals("||", unknown.getDealerName() + "|" + unknown.getDealerPhone() + "|" + unknown.getDealerAddress());
        assertNull(unknown.getDealerCid());
        assertNull(cars.get(1).getEquipment());

        // The detail activity reads the car by item_id from the bundle under "bundle_id".
        Bundle item = new Bundle();
        item.putInt("item_id", 0);
        // Cars of the two agencies share through different URLs, the Toulon one carrying its cid
        // 58.
        assertEquals("http://partner-three.example/neov/vehicule.php5?co=K&id=33109&pv=1", shared(
                Robolectric.buildActivity(Detail_neuf_activity.class, new Intent().putExtra("bundle_id", item)).setup().get()));
        item.putInt("item_id", 1);
        assertEquals("http://portal.example/ws/pdf/pdfVN.php?co=K&id=51209&pv=1&cid=58", shared(
                Robolectric.buildActivity(Detail_neuf_activity.class, new Intent().putExtra("bundle_id", item)).setup().get()));
    }
}
