/*
 * Fills and sends the two forms of VuePrincipale: the service request under the Sav tab and the
 * car sale under the Vendre tab. It checks what the stub server stored for each post, which is one
 * properties file in StubServer.outbox, picked out by the name endings in CONTACT and VENTE. Each
 * form is a flat array of triples, view id, posted field name and value, which fill types into the
 * EditTexts and returns as the expected map. Photos come through photo, which answers the source
 * dialog, writes a JPEG of a chosen width and delivers the activity result, so each posted base64
 * image can be matched to its slot by width. Further tests cover the order of validation, failed
 * sends, and two ImageUtils helpers.
 */
package com.dralania.autoreference.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dralania.autoreference.R;
import com.dralania.autoreference.Screens;
import com.dralania.autoreference.WithStubServer;
import com.dralania.autoreference.VuePrincipale;
import com.dralania.autoreference.utilitaires.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Jobs 7 and 8: the service request and sell-your-car forms, and ImageUtils they use. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormsTest extends WithStubServer {

    /**
     * Outbox file-name endings, one for each form's endpoint, which sent uses to filter the
     * outbox.
     */
    static final String CONTACT = "appvendor.example_carpoint_ws_wsMailContactAndroid.php.properties";
    static final String VENTE = "sales.example_autoreference_ws_wsMailVenteAndroid.php.properties";
    /**
     * Triples of EditText id, posted field name and typed value, which fill walks in steps of
     * three. The accented first names check that non-ASCII text arrives unchanged.
     */
    static final Object[] SAV = { R.id.nomSAV, "nom", "Martin", R.id.prenomSAV, "prenom", "Léa",
            R.id.adresseSAV, "adresse", "3 rue Pastorelli", R.id.villeSAV, "ville", "Nice", R.id.cpSAV, "codePostal", "06000",
            R.id.telephoneSAV, "telephone", "0601020304", R.id.emailSAV, "emailClient", "lea@mail.example",
            R.id.marqueSAV, "marque", "Peugeot", R.id.modeleSAV, "modele", "308", R.id.explicationsSAV, "explications", "Bruit au freinage" };
    /**
     * Laid out like SAV. Here the email is posted as mail and the price as prix.
     */
    static final Object[] SELL = { R.id.nomVendre, "nom", "Durand", R.id.prenomVendre, "prenom", "Éric",
            R.id.adresseVendre, "adresse", "8 rue de France", R.id.villeVendre, "ville", "Cannes", R.id.cpVendre, "codePostal", "06400",
            R.id.telephoneVendre, "telephone", "0611223344", R.id.emailVendre, "mail", "eric@mail.example",
            R.id.marqueVendre, "marque", "Renault", R.id.modeleVendre, "modele", "Clio", R.id.prixSouhaiteVendre, "prix", "9500" };
    static final int[] SELL_PHOTOS = { R.id.photoAvantVente, R.id.photoArriereVente, R.id.photoDroiteVente,
            R.id.photoGaucheVente, R.id.photoInterieurVente, R.id.photoCarteGriseVente };
    /**
     * Posted field names of the six sale photos, in the order of SELL_PHOTOS, so index i pairs a
     * view with its slot.
     */
    static final String[] SLOTS = { "avant", "arriere", "droite", "gauche", "interieur", "carteGrise" };
    /**
     * Controller of the current VuePrincipale, kept so that photo can pause and resume it around
     * delivering a result.
     */
    private static ActivityController<VuePrincipale> screen;

    /**
     * Starts the server before each test, so that a test running after one that stopped the server
     * still has it.
     */
    @Before
    public void restartServer() {
        StubServer.start();
    }

    @Test
    public void serviceRequestIsPostedWithTheCardPhoto() throws IOException {
        Activity a = open("Sav");
        Map<String, String> expected = fill(a, SAV);
        ((DatePicker) a.findViewById(R.id.datePicker)).updateDate(2025, 2, 14);
        TimePicker start = a.findViewById(R.id.timePickerDebut), end = a.findViewById(R.id.timePickerFin);
        start.setHour(9);
        start.setMinute(30);
        end.setHour(11);
        end.setMinute(45);
        // The card photo comes from the camera and is 120 pixels wide, so the posted image can be
        // recognized by its width.
        photo(a, R.id.photoCarteGriseSAV, true, 120);
        Properties p = send(a, R.id.btEnvoyerSAV, CONTACT);
        expected.forEach((k, v) -> assertEquals(v, p.getProperty(k)));
        // The hour is posted without zero padding, so 9:30 rather than 09:30.
        assertEquals("14/3/2025 9:30 11:45", p.getProperty("jour") + " " + p.getProperty("heureD") + " " + p.getProperty("heureF"));
        assertEquals(120, jpegWidth(p.getProperty("userfile")));
    }

    @Test
    public void saleIsPostedWithSixPhotosInTheirSlotsAndTheFormIsClearedWhenLeft() throws IOException {
        Activity a = open("Vendre");
        // The fragment is kept so that its view can still be read after another tab replaces it.
        SellFragment sell = (SellFragment) a.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        Map<String, String> expected = fill(a, SELL);
        for (int i = 0; i < 6; i++) {
            // Slot i gets width 100 + i. Photo 4, the interior, comes from the gallery and the
            // others from the camera, so both sources are posted.
            photo(a, SELL_PHOTOS[i], i != 4, 100 + i);
        }
        Properties p = send(a, R.id.btEnvoyerVendre, VENTE);
        expected.forEach((k, v) -> assertEquals(v, p.getProperty(k)));
        for (int i = 0; i < 6; i++) {
            // Finding width 100 + i under SLOTS[i] shows each photo reached its own field.
            assertEquals(SLOTS[i], 100 + i, jpegWidth(p.getProperty(SLOTS[i])));
        }
        View form = sell.getView();
        // Leaving the tab must empty every text field of the sale form, which is checked through
        // the old fragment's view.
        select(a, "Sav");
        for (int i = 0; i < SELL.length; i += 3) {
            assertEquals("", ((TextView) form.findViewById((Integer) SELL[i])).getText().toString());
        }
        select(a, "Vendre");
        // The text is refilled, so the renseigner alert shows that the photos were not kept after
        // leaving the tab.
        fill(a, SELL);
        assertAlert("renseigner", a, R.id.btEnvoyerVendre);
    }

    @Test
    public void bothFormsAreSentWhenLeftDuringTheSend() throws IOException {
        sentAfterLeaving("Sav", SAV, R.id.btEnvoyerSAV, new int[] { R.id.photoCarteGriseSAV }, CONTACT);
        sentAfterLeaving("Vendre", SELL, R.id.btEnvoyerVendre, SELL_PHOTOS, VENTE);
    }

    /**
     * The send started by the click must still finish after switching to Actu, posting exactly one
     * more file and showing the Email envoyé toast.
     */
    private void sentAfterLeaving(String tab, Object[] form, int button, int[] photos, String post) throws IOException {
        Activity a = open(tab);
        fill(a, form);
        for (int photo : photos) {
            photo(a, photo, true, 100);
        }
        int before = sent(post).length;
        // Clearing the toasts stops the Email envoyé left by the first form from ending the second
        // form's wait early.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        select(a, "Actu");
        Screens.waitFor(() -> "Email envoyé".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, sent(post).length);
    }

    @Test
    public void serviceFormChecksConnectionFieldsThenPhotoAndReportsAFailedSend() throws IOException {
        checksInOrderThenFailedSend("Sav", SAV, R.id.btEnvoyerSAV, new int[] { R.id.photoCarteGriseSAV }, CONTACT);
    }

    @Test
    public void saleFormChecksConnectionFieldsThenPhotosAndReportsAFailedSend() throws IOException {
        checksInOrderThenFailedSend("Vendre", SELL, R.id.btEnvoyerVendre, SELL_PHOTOS, VENTE);
    }

    @Test
    public void decodeTakesTheLargestPowerOfTwoSampleKeepingTheAskedSize() throws IOException {
        File f = File.createTempFile("big", ".jpg");
        jpeg(f, 1000, 400);
        // Each row gives the asked width, the asked height and the expected width for a 1000x400
        // JPEG. The sample is the largest power of two that keeps both sides at least as large as
        // asked. 125x50 allows 8, giving 125. 126 allows only 4, giving 250. A height of 101
        // allows 2, giving 500 wide and 200 high. 2000 wide allows no reduction, so the width
        // stays 1000.
        int[][] askedAndWidth = { { 125, 50, 125 }, { 126, 50, 250 }, { 100, 101, 500 }, { 2000, 10, 1000 } };
        for (int[] c : askedAndWidth) {
            assertEquals(c[2], ImageUtils.decodeSampledBitmap(f.getPath(), c[0], c[1]).getWidth());
        }
    }

    @Test
    public void realPathOfAFileUriIsItsPathAndOfAMediaUriItsDataColumn() throws IOException {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A file URI gives back its path as it is, without a content lookup.
        assertEquals("/sdcard/DCIM/a.jpg", ImageUtils.getRealPathFromUri(Uri.parse("file:///sdcard/DCIM/a.jpg"), a));
        ContentValues picked = new ContentValues();
        picked.put(MediaStore.Images.Media.DISPLAY_NAME, "b.jpg");
        // Inserting into the media provider and writing seven bytes creates a backing file, so a
        // real path whose file has length 7 shows the lookup found that file.
        Uri media = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picked);
        try (OutputStream out = a.getContentResolver().openOutputStream(media)) {
            out.write(new byte[7]);
        }
        assertEquals(7, new File(ImageUtils.getRealPathFromUri(media, a)).length());
    }

    /** Takes each photo the other way than the posting tests do, so that both ways of every slot run. */
    private void checksInOrderThenFailedSend(String tab, Object[] form, int button, int[] photos, String post) throws IOException {
        // Checks must come in order: no connection first, then empty fields, then missing photos.
        // Each is recognized by a word in the alert message.
        Activity a = open(tab);
        int before = sent(post).length;
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        NetworkInfo on = cm.getActiveNetworkInfo();
        // Keeping the original network info lets it be put back after the offline alert.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertAlert("connexion", a, button);
        shadowOf(cm).setActiveNetworkInfo(on);
        assertAlert("remplir", a, button);
        fill(a, form);
        for (int i = 0; i < form.length; i += 3) {
            EditText field = a.findViewById((Integer) form[i]);
            field.setText("");
            // Clearing one field at a time shows each is required. An empty model gives the
            // renseigner alert instead of remplir.
            assertAlert(form[i + 1].equals("modele") ? "renseigner" : "remplir", a, button);
            field.setText((String) form[i + 2]);
        }
        for (int i = 0; i < photos.length - 1; i++) {
            // Every photo but the last is taken here, each from the opposite source to the posting
            // tests: index 4 by camera and the rest from the gallery.
            photo(a, photos[i], i == 4, 100);
        }
        assertAlert("renseigner", a, button);
        photo(a, photos[photos.length - 1], false, 100);
        // With the server stopped, the send must fail, show Erreur envoi de mail and leave the
        // outbox count unchanged. The next test's @Before starts the server again.
        StubServer.stop();
        a.findViewById(button).performClick();
        Screens.waitFor(() -> "Erreur envoi de mail".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, sent(post).length);
    }

    /** The file scan a camera intent of an SDK 22 app asks of the media provider, which Robolectric's lacks. */
    public static class MediaScan extends ContentProvider {
        /**
         * Returns the file URI for the given path under EXTRA_STREAM as the result of the scan.
         */
        public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static Activity open(String tab) {
        // Registers MediaScan under the media authority before the activity is built, so a camera
        // request from the form can reach it.
        Robolectric.setupContentProvider(MediaScan.class, "media");
        screen = Robolectric.buildActivity(VuePrincipale.class).setup();
        Activity a = screen.get();
        select(a, tab);
        return a;
    }

    private static void select(Activity a, String tab) {
        ActionBar bar = a.getActionBar();
        for (int i = 0; i < bar.getTabCount(); i++) {
            // Tabs are matched by the text of their custom view, so a name that matches no tab
            // selects nothing.
            if (tab.equals(((TextView) bar.getTabAt(i).getCustomView().findViewById(R.id.textTab)).getText().toString())) {
                bar.selectTab(bar.getTabAt(i));
            }
        }
        a.getFragmentManager().executePendingTransactions();
    }

    private static Map<String, String> fill(Activity a, Object[] form) {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < form.length; i += 3) {
            ((EditText) a.findViewById((Integer) form[i])).setText((String) form[i + 2]);
            values.put((String) form[i + 1], (String) form[i + 2]);
        }
        return values;
    }

    private static void photo(Activity a, int view, boolean camera, int width) throws IOException {
        a.findViewById(view).performClick();
        // In the source dialog, the positive button picks the camera and the neutral button the
        // gallery.
        ShadowAlertDialog.getLatestAlertDialog()
                .getButton(camera ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, r.intent.getAction());
        Uri output = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera case writes to where the app's EXTRA_OUTPUT URI points. The gallery case
        // writes a temp file and returns its URI as the result data.
        File f = camera ? new File(output.getPath()) : File.createTempFile("pick", ".jpg");
        // The height is fixed at 60, and only the width identifies the photo.
        jpeg(f, width, 60);
        // Pausing before the result and resuming after follows the order in which an activity
        // receives a result while it is off screen.
        screen.pause();
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(f)));
        screen.resume();
    }

    private static void jpeg(File f, int width, int height) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static int jpegWidth(String base64) {
        byte[] b = Base64.decode(base64, Base64.DEFAULT);
        // The first two bytes must be the JPEG start-of-image marker 0xFFD8 before the image is
        // decoded for its width.
        assertEquals(0xFFD8, (b[0] & 0xFF) << 8 | (b[1] & 0xFF));
        return BitmapFactory.decodeByteArray(b, 0, b.length).getWidth();
    }

    private static void assertAlert(String word, Activity a, int button) {
        // Resetting first makes sure the dialog read afterwards was opened by this click. The word
        // also serves as the failure message.
        ShadowAlertDialog.reset();
        a.findViewById(button).performClick();
        assertTrue(word, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(word));
    }

    private static Properties send(Activity a, int button, String post) throws IOException {
        int before = sent(post).length;
        a.findViewById(button).performClick();
        Screens.waitFor(() -> "Email envoyé".equals(ShadowToast.getTextOfLatestToast()));
        File[] files = sent(post);
        assertEquals(before + 1, files.length);
        Properties p = new Properties();
        // Because sent sorts the list, index before is the first file past the earlier count and
        // is read as the new post.
        try (FileInputStream in = new FileInputStream(files[before])) {
            p.load(in);
        }
        return p;
    }

    private static File[] sent(String post) {
        File[] files = StubServer.outbox().listFiles((dir, name) -> name.endsWith(post));
        // listFiles gives null when the outbox cannot be listed, and the empty array keeps counts
        // and sorting working.
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }
}
