/*
 * Runs a form of ten text fields and six photo slots, where each photo comes from the camera or
 * the gallery through a choice dialog. The small listener classes call back into this fragment:
 * photo taps go to showPhotoChoiceDialog, results arrive in onActivityResult, which fills a
 * thumbnail and keeps a decoded bitmap per slot, and the send button calls submitForm. submitForm
 * checks the connection, the required fields and all six bitmaps in that order, then
 * Base64-encodes the photos and hands every value to a SendMailTask on a background thread. The
 * form is cleared only when the fragment is being removed.
 */
package com.dralania.autoreference.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.b.a_2;
import com.dralania.autoreference.R;
import com.dralania.autoreference.info_activity;
import com.dralania.autoreference.utilitaires.ImageUtils;
import com.dralania.autoreference.utilitaires.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SellFragment extends Fragment {


    /**
     * Thumbnails for the six slots; each opens the choice dialog when tapped, and clearForm resets
     * each to a placeholder drawable.
     */
    private ImageView photoAvant, photoArriere, photoGauche, photoDroite, photoInterieur, photoCarteGrise;


    /**
     * Every field here and prixField must be non-empty for submitForm to send, except modeleField,
     * which is sent even when empty.
     */
    private EditText nomField, prenomField, adresseField, codePostalField, villeField, mailField, telephoneField, marqueField, modeleField;
    private EditText prixField;


    private Button sendButton;


    /**
     * One decoded image per slot, set by onActivityResult and reset to null by clearForm;
     * submitForm sends only when all six are non-null.
     */
    private Bitmap bitmapAvant, bitmapArriere, bitmapDroite, bitmapGauche, bitmapInterieur, bitmapCarteGrise;


    /**
     * Slot code from 2 to 7 that a gallery result (request code 1) fills; any other value makes
     * that result change nothing.
     */
    int pendingPhotoRequest;


    /**
     * Fragments need a public no-argument constructor so the system can re-create them after a
     * configuration change or a process restart.
     */
    public SellFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getActivity().getActionBar().setHomeButtonEnabled(true);

        // Without this the system never calls onOptionsItemSelected below for the home button.
        setHasOptionsMenu(true);

        getActivity().setTitle("AutoRéférence");
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_vendre, container, false);

        a_2 aq = new a_2(rootView);

//        Bannière de pub dynamique
        String extension;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;

        // Picks the banner file suffix from the screen density: exactly medium (160 dpi) gives
        // ".png", high (240) or more gives "@2x.png", and any other value, such as low at 120 or
        // tv at 213, gives no suffix, so the URL ends in "bandeau".
        if (densityDpi == DisplayMetrics.DENSITY_MEDIUM)
            extension = ".png";
        else if (densityDpi >= DisplayMetrics.DENSITY_HIGH)
            extension = "@2x.png";
        else
            extension = "";

        String URL = "http://sales.example/autoreference/img/vendre/bandeau" + extension;
        aq.a(R.id.pubBandeauVendre).a(URL, true, true, 0, R.drawable.bandeauarrierepub_a_vendre);

        ImageView pubWeb = (ImageView) rootView.findViewById(R.id.pubBandeauVendre);
        // A tap on the banner opens the web ad screen through PubBannerClickListener.
        pubWeb.setOnClickListener(new PubBannerClickListener(this));





        photoAvant = (ImageView) rootView.findViewById(R.id.photoAvantVente);
        photoArriere = (ImageView) rootView.findViewById(R.id.photoArriereVente);
        photoDroite = (ImageView) rootView.findViewById(R.id.photoDroiteVente);
        photoGauche = (ImageView) rootView.findViewById(R.id.photoGaucheVente);
        photoInterieur = (ImageView) rootView.findViewById(R.id.photoInterieurVente);
        photoCarteGrise = (ImageView) rootView.findViewById(R.id.photoCarteGriseVente);

        nomField = (EditText) rootView.findViewById(R.id.nomVendre);
        prenomField = (EditText) rootView.findViewById(R.id.prenomVendre);
        adresseField = (EditText) rootView.findViewById(R.id.adresseVendre);
        codePostalField = (EditText) rootView.findViewById(R.id.cpVendre);
        villeField = (EditText) rootView.findViewById(R.id.villeVendre);
        mailField = (EditText) rootView.findViewById(R.id.emailVendre);
        telephoneField = (EditText) rootView.findViewById(R.id.telephoneVendre);
        marqueField = (EditText) rootView.findViewById(R.id.marqueVendre);
        modeleField = (EditText) rootView.findViewById(R.id.modeleVendre);
        prixField = (EditText) rootView.findViewById(R.id.prixSouhaiteVendre);


        sendButton = (Button) rootView.findViewById(R.id.btEnvoyerVendre);


        // The send button and each thumbnail get a listener that holds this fragment, so their
        // taps end in submitForm or in showPhotoChoiceDialog with the slot's request code.
        sendButton.setOnClickListener(new SubmitClickListener(this));


        // Request codes per slot: Avant 2, Arriere 3, Droite 4, Gauche 5, Interieur 6, CarteGrise
        // 7, matching the cases in onActivityResult.
        photoAvant.setOnClickListener(new PhotoAvantClickListener(this));

        photoArriere.setOnClickListener(new PhotoArriereClickListener(this));

        photoDroite.setOnClickListener(new PhotoDroiteClickListener(this));

        photoGauche.setOnClickListener(new PhotoGaucheClickListener(this));

        photoInterieur.setOnClickListener(new PhotoInterieurClickListener(this));

        photoCarteGrise.setOnClickListener(new PhotoCarteGriseClickListener(this));


        return rootView;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The action bar home button enabled in onCreate starts info_activity; any other item
            // returns false and is left to other handlers.
            case android.R.id.home:

                Intent intent = new Intent(getActivity(), info_activity.class);
                startActivity(intent);
                result = true;
                break;

            default:
                result = false;
        }
        return result;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or gallery, leaves the
        // slot's previous thumbnail and bitmap as they were.
        if (resultCode == Activity.RESULT_OK) {
            a_2 aq = new a_2(getActivity());

            // Code 1 is reserved for gallery picks, which is why slot codes start at 2; any code
            // besides 1 is read as the slot code itself.
            if (requestCode == 1) {

                // Photo choisie dans la bibliothèque : pendingPhotoRequest indique l'emplacement
                Uri selectedImage = data.getData();
                // The content Uri is turned into a file path so that gallery and camera results go
                // through the same File-based thumbnail and decode calls.
                File file = new File(ImageUtils.getRealPathFromUri(selectedImage, getActivity()));

                // Example: a gallery pick while pendingPhotoRequest is 4 shows the file in
                // photoDroiteVente and stores its decoded copy in bitmapDroite.
                switch (pendingPhotoRequest) {
                    case 2:
                        // The thumbnail call is given 200, the decode 800 and 400; submitForm
                        // later compresses and sends the decoded bitmap, not the thumbnail.
                        aq.a(R.id.photoAvantVente).a(file, 200);
                        bitmapAvant = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;

                    case 3:
                        aq.a(R.id.photoArriereVente).a(file, 200);
                        bitmapArriere = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;

                    case 4:
                        aq.a(R.id.photoDroiteVente).a(file, 200);
                        bitmapDroite = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;

                    case 5:
                        aq.a(R.id.photoGaucheVente).a(file, 200);
                        bitmapGauche = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;

                    case 6:
                        aq.a(R.id.photoInterieurVente).a(file, 200);
                        bitmapInterieur = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;

                    case 7:
                        aq.a(R.id.photoCarteGriseVente).a(file, 200);
                        bitmapCarteGrise = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;
                }
            } else {
                // Photo prise avec l'appareil : enregistrée sur le stockage externe
                File file;
                // Each camera shot is read back from a fixed file in the external storage root
                // named after the label given to showPhotoChoiceDialog, so request code 5 reads
                // Gauche.jpg. A code outside 2 to 7 matches no case and changes nothing.
                switch (requestCode) {
                    case 2:
                        file = new File(Environment.getExternalStorageDirectory() + File.separator + "Avant.jpg");
                        aq.a(R.id.photoAvantVente).a(file, 200);
                        bitmapAvant = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;

                    case 3:
                        file = new File(Environment.getExternalStorageDirectory() + File.separator + "Arriere.jpg");
                        aq.a(R.id.photoArriereVente).a(file, 200);
                        bitmapArriere = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;

                    case 4:
                        file = new File(Environment.getExternalStorageDirectory() + File.separator + "Droite.jpg");
                        aq.a(R.id.photoDroiteVente).a(file, 200);
                        bitmapDroite = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;

                    case 5:
                        file = new File(Environment.getExternalStorageDirectory() + File.separator + "Gauche.jpg");
                        aq.a(R.id.photoGaucheVente).a(file, 200);
                        bitmapGauche = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;

                    case 6:
                        file = new File(Environment.getExternalStorageDirectory() + File.separator + "Interieur.jpg");
                        aq.a(R.id.photoInterieurVente).a(file, 200);
                        bitmapInterieur = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;

                    case 7:
                        file = new File(Environment.getExternalStorageDirectory() + File.separator + "CarteGrise.jpg");
                        aq.a(R.id.photoCarteGriseVente).a(file, 200);
                        bitmapCarteGrise = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 800, 400);
                        break;
                }
            }
        }
    }




    @Override
    public void onPause() {
        super.onPause();


        // Leaving the screen empties the form; a pause for the camera or the gallery keeps it.
        if (isRemoving()) {
            clearForm();
        }


        // getCurrentFocus() returns null when no view has focus; the catch absorbs that failure so
        // hiding the keyboard cannot stop onPause.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }

    }


    /**
     * Shows a non-cancelable dialog titled with the slot label, so the user must pick camera,
     * gallery or cancel. The camera button gets both the label and the request code, the gallery
     * button only the request code, and "Annuler" just closes the dialog. Example: tapping the
     * rear thumbnail gives the title "Photo Arriere" and request code 3.
     */
    void showPhotoChoiceDialog(String photo, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Photo " + photo);
        builder.setMessage("Votre choix").setCancelable(false).setPositiveButton("Appareil Photo",
                new PhotoCameraClickListener(this, photo, requestCode)).setNeutralButton("Bibliothèque Photo", new PhotoGalleryClickListener(this, requestCode))
                .setNegativeButton("Annuler", new PhotoCancelClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Puts the form back to its first state: all ten fields empty, five thumbnails showing
     * vignettepasdephoto and the CarteGrise slot showing vignettecartegrise. The bitmaps must be
     * nulled too, because submitForm tests the bitmaps, not the thumbnails, so a cleared form
     * cannot resend old photos.
     */
    private void clearForm() {


        adresseField.setText("");
        nomField.setText("");
        prenomField.setText("");
        villeField.setText("");
        codePostalField.setText("");
        mailField.setText("");
        telephoneField.setText("");
        marqueField.setText("");
        modeleField.setText("");
        prixField.setText("");


        photoAvant.setImageDrawable(this.getResources().getDrawable(R.drawable.vignettepasdephoto));
        photoArriere.setImageDrawable(this.getResources().getDrawable(R.drawable.vignettepasdephoto));
        photoDroite.setImageDrawable(this.getResources().getDrawable(R.drawable.vignettepasdephoto));
        photoGauche.setImageDrawable(this.getResources().getDrawable(R.drawable.vignettepasdephoto));
        photoInterieur.setImageDrawable(this.getResources().getDrawable(R.drawable.vignettepasdephoto));
        photoCarteGrise.setImageDrawable(this.getResources().getDrawable(R.drawable.vignettecartegrise));
        bitmapAvant = bitmapArriere = bitmapDroite = bitmapGauche = bitmapInterieur = bitmapCarteGrise = null;


    }


    /**
     * Runs three checks in order, network, then the nine required text fields, then all six
     * photos, and the first that fails shows an alert with an OK button and sends nothing. When
     * all pass it builds the request and returns at once, and the upload runs on its own thread.
     */
    public void submitForm() {


        if (isNetworkAvailable()) {

            // A field counts as empty only when its text equals the empty string, so text of only
            // spaces passes; modeleField is not tested.
            if (nomField.getText().toString().equals("") || prenomField.getText().toString().equals("") || adresseField.getText().toString().equals("")
                    || villeField.getText().toString().equals("") || codePostalField.getText().toString().equals("") || telephoneField.getText().toString().equals("")
                    || mailField.getText().toString().equals("") || marqueField.getText().toString().equals("") || prixField.getText().toString().equals("")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                builder.setTitle("Attention");
                builder.setMessage("Veuillez remplir tous les champs").setCancelable(false).setNegativeButton("OK", new MissingFieldsDialogListener(this));

                AlertDialog alert = builder.create();
                alert.show();
            } else {


                // Reached only after the text fields pass; a single missing slot out of six blocks
                // the send.
                if (bitmapCarteGrise == null || bitmapAvant == null || bitmapArriere == null || bitmapDroite == null || bitmapGauche == null || bitmapInterieur == null) {


                    AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                    builder.setTitle("Attention");
                    builder.setMessage("Veuillez renseigner toute les photos").setCancelable(false).setNegativeButton("OK", new MissingPhotosDialogListener(this));

                    AlertDialog alert = builder.create();
                    alert.show();

                } else {


                    // Each bitmap gets a fresh ByteArrayOutputStream so its bytes are not appended
                    // to the previous image's. JPEG quality is 95 out of 100, and Base64.DEFAULT
                    // output contains line breaks, which the form encoding later escapes.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmapCarteGrise.compress(Bitmap.CompressFormat.JPEG, 95, baos);
                    byte[] byteArrayImageCarteGrise = baos.toByteArray();

                    String encodedStringCarteGrise = Base64.encodeToString(byteArrayImageCarteGrise, Base64.DEFAULT);


                    baos = new ByteArrayOutputStream();
                    bitmapAvant.compress(Bitmap.CompressFormat.JPEG, 95, baos);
                    byte[] byteArrayImageAvant = baos.toByteArray();

                    String encodedStringAvant = Base64.encodeToString(byteArrayImageAvant, Base64.DEFAULT);


                    baos = new ByteArrayOutputStream();
                    bitmapArriere.compress(Bitmap.CompressFormat.JPEG, 95, baos);
                    byte[] byteArrayImageArriere = baos.toByteArray();

                    String encodedStringArriere = Base64.encodeToString(byteArrayImageArriere, Base64.DEFAULT);


                    baos = new ByteArrayOutputStream();
                    bitmapDroite.compress(Bitmap.CompressFormat.JPEG, 95, baos);
                    byte[] byteArrayImageDroite = baos.toByteArray();

                    String encodedStringDroite = Base64.encodeToString(byteArrayImageDroite, Base64.DEFAULT);


                    baos = new ByteArrayOutputStream();
                    bitmapGauche.compress(Bitmap.CompressFormat.JPEG, 95, baos);
                    byte[] byteArrayImageGauche = baos.toByteArray();

                    String encodedStringGauche = Base64.encodeToString(byteArrayImageGauche, Base64.DEFAULT);


                    baos = new ByteArrayOutputStream();
                    bitmapInterieur.compress(Bitmap.CompressFormat.JPEG, 95, baos);
                    byte[] byteArrayImageInterieur = baos.toByteArray();

                    String encodedStringInterieur = Base64.encodeToString(byteArrayImageInterieur, Base64.DEFAULT);


                    // These names are the keys the receiving side gets: the six Base64 images
                    // first, then the ten text fields. SendMailTask sends the list URL-encoded as
                    // the POST body.
                    ArrayList<NameValuePair> formParams = new ArrayList<NameValuePair>();
                    formParams.add(new BasicNameValuePair("carteGrise", encodedStringCarteGrise));
                    formParams.add(new BasicNameValuePair("avant", encodedStringAvant));
                    formParams.add(new BasicNameValuePair("arriere", encodedStringArriere));
                    formParams.add(new BasicNameValuePair("droite", encodedStringDroite));
                    formParams.add(new BasicNameValuePair("gauche", encodedStringGauche));
                    formParams.add(new BasicNameValuePair("interieur", encodedStringInterieur));


                    formParams.add(new BasicNameValuePair("nom", nomField.getText().toString()));
                    formParams.add(new BasicNameValuePair("prenom", prenomField.getText().toString()));
                    formParams.add(new BasicNameValuePair("adresse", adresseField.getText().toString()));
                    formParams.add(new BasicNameValuePair("ville", villeField.getText().toString()));
                    formParams.add(new BasicNameValuePair("codePostal", codePostalField.getText().toString()));
                    formParams.add(new BasicNameValuePair("telephone", telephoneField.getText().toString()));
                    formParams.add(new BasicNameValuePair("mail", mailField.getText().toString()));
                    formParams.add(new BasicNameValuePair("marque", marqueField.getText().toString()));
                    formParams.add(new BasicNameValuePair("modele", modeleField.getText().toString()));
                    formParams.add(new BasicNameValuePair("prix", prixField.getText().toString()));


                    // Network I/O must stay off the UI thread, where Android throws
                    // NetworkOnMainThreadException; SendMailTask reports back through toasts
                    // posted with runOnUiThread.
                    Thread sendMail = new Thread(new SendMailTask(this, formParams));
                    sendMail.start();
                }
            }
        } else {

            // Shown when isNetworkAvailable is false; neither the field check nor the photo check
            // runs in that case.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setTitle("Erreur Connexion internet");
            builder.setMessage("Veuillez vérifier votre connexion").setCancelable(false).setNegativeButton("OK", new NoConnectionDialogListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        }


    }


    public boolean isNetworkAvailable() {
        // True only when NetworkUtils reports STATUS_CONNECTED; every other network state counts
        // as offline.
        return NetworkUtils.getConnectionStatus(getActivity().getApplicationContext()) == NetworkUtils.STATUS_CONNECTED;
    }




}
