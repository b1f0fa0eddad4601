/*
 * Shows a form to request after-sales contact, where the user enters personal and vehicle details,
 * a day, a time range and a photo of the registration card. The photo arrives through
 * onActivityResult after PhotoChoiceListener's dialog, and it is decoded into the photo field.
 * When the send button is pressed, submitForm checks for a connection, the required fields and the
 * photo, in that order. Only if all pass does it build form pairs and hand them to MailSendTask on
 * a new thread. The view fields are bound in onCreateView, so submitForm and onActivityResult rely
 * on that having run.
 */
package com.dralania.autoreference.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.androidquery.AQuery;
import com.dralania.autoreference.R;
import com.dralania.autoreference.info_activity;
import com.dralania.autoreference.utilitaires.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.message.BasicNameValuePair;

public class ContactFragment extends Fragment {

    /**
     * Input views are looked up once in onCreateView and read again on every submit.
     */
    private EditText lastNameField;
    private EditText firstNameField;
    private EditText addressField;
    private EditText postalCodeField;
    private EditText cityField;
    private EditText emailField;
    private EditText phoneField;
    private EditText brandField;
    private EditText modelField;
    private EditText explanationsField;
    private DatePicker dayPicker;
    private TimePicker startTimePicker;
    private TimePicker endTimePicker;
    private ImageView carteGriseImage;
    private Button sendButton;
    /**
     * Bitmap of the registration card, uploaded with the form. It stays null until a successful
     * onActivityResult, and submitForm refuses to send while it is null.
     */
    private Bitmap photo;
    private ImageView bannerImage;

    /**
     * Shows exactly one alert, or starts one send. The order is: no network, then an empty
     * required field, then no photo, then a send.
     */
    public void submitForm() {

        if (this.hasNetworkConnection()) {

            // The model field is the only text field not required. A field holding just spaces is
            // not "" and so counts as filled.
            if (lastNameField.getText().toString().equals("") || firstNameField.getText().toString().equals("") || addressField.getText().toString().equals("") || cityField.getText().toString().equals("") || postalCodeField.getText().toString().equals("") || phoneField.getText().toString().equals("") || emailField.getText().toString().equals("") || brandField.getText().toString().equals("") || explanationsField.getText().toString().equals("")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Attention");
                builder.setMessage("Veuillez remplir tous les champs.")
                        .setCancelable(false)
                        .setNegativeButton("OK", new ContactFormAlertListener(this));
                AlertDialog alert = builder.create();
                alert.show();

            } else {

                if (photo == null) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Attention");
                    builder.setMessage("Veuillez renseigner la photo de la carte grise.")
                            .setCancelable(false)
                            .setNegativeButton("OK", new CardPhotoAlertListener(this));
                    AlertDialog alert = builder.create();
                    alert.show();

                } else {

                    //conversion bitmap carte grise

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // JPEG at quality 90. The bytes are Base64-encoded with DEFAULT flags, which
                    // wrap lines, and sent as the "userfile" value.
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

                    String encodedImage = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);

                    // A raw list of BasicNameValuePair, later turned into a URL-encoded POST body
                    // by MailSendTask. The keys are the names the server form expects.
                    ArrayList nameValuePairs = new ArrayList();

                    nameValuePairs.add(new BasicNameValuePair("userfile", encodedImage));

                    nameValuePairs.add(new BasicNameValuePair("nom", lastNameField.getText().toString()));

                    nameValuePairs.add(new BasicNameValuePair("prenom", firstNameField.getText().toString()));

                    nameValuePairs.add(new BasicNameValuePair("adresse", addressField.getText().toString()));

                    nameValuePairs.add(new BasicNameValuePair("ville", cityField.getText().toString()));

                    nameValuePairs.add(new BasicNameValuePair("codePostal", postalCodeField.getText().toString()));

                    nameValuePairs.add(new BasicNameValuePair("telephone", phoneField.getText().toString()));

                    nameValuePairs.add(new BasicNameValuePair("emailClient", emailField.getText().toString()));

                    nameValuePairs.add(new BasicNameValuePair("marque", brandField.getText().toString()));

                    nameValuePairs.add(new BasicNameValuePair("modele", modelField.getText().toString()));

                    // DatePicker months are zero-based
                    String date = "" + dayPicker.getDayOfMonth() + "/" + (dayPicker.getMonth() + 1) + "/" + dayPicker.getYear();
                    // Day and month are not zero-padded. For example, day 5 with getMonth()
                    // returning 2 gives "5/3/" followed by the year.
                    nameValuePairs.add(new BasicNameValuePair("jour", date));

                    // Only the minute is padded to two digits. Hour 9 and minute 5 become "9:05",
                    // and hour 14 with minute 30 becomes "14:30".
                    String startTime = "" + startTimePicker.getCurrentHour() + ":" + String.format("%02d", startTimePicker.getCurrentMinute());
                    nameValuePairs.add(new BasicNameValuePair("heureD", startTime));

                    String endTime = "" + endTimePicker.getCurrentHour() + ":" + String.format("%02d", endTimePicker.getCurrentMinute());
                    nameValuePairs.add(new BasicNameValuePair("heureF", endTime));

                    nameValuePairs.add(new BasicNameValuePair("explications", explanationsField.getText().toString()));

                    //envoi
                    Thread sendingThread = new Thread(new MailSendTask(this, nameValuePairs));
                    // The HTTP POST runs off the UI thread, because Android rejects network calls
                    // on the main thread. MailSendTask posts its own toasts back through the
                    // activity.
                    sendingThread.start();

                }
            }
        } else {
            // No active, connected network, so nothing is validated or sent.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Erreur Connexion internet");
            builder.setMessage("Veuillez vérifier votre connexion")
                    .setCancelable(false)
                    .setNegativeButton("OK", new ContactConnectionAlertListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public boolean hasNetworkConnection () {
        // getActiveNetworkInfo returns null when there is no default network. That case, and a
        // network not yet connected, both yield false.
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            AQuery aq = new AQuery(getActivity());
            File file = null;

            switch (requestCode) {
                // Request code 0 reads "image.jpg" at the root of external storage. Whatever
                // produced this result must have written the image there.
                case 0:

                    file = new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg");
                    break;

                // Request code 1 takes a content URI from the result data, and ImageUtils resolves
                // it to a file path.
                case 1:

                    Uri imageUri = data.getData();
                    String realPath = ImageUtils.getRealPathFromUri(imageUri, getActivity());
                    file = new File(realPath);
                    break;
            }


            // The preview is loaded through AQuery with a target width of 200. The upload bitmap
            // is decoded separately through ImageUtils with the 1000 and 700 bounds, so the two
            // images differ in size.
            aq = aq.id(R.id.photoCarteGriseSAV);
            aq.image(file, 200);
            photo = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), 1000, 700);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enabling the home button and the options menu makes the home tap reach
        // onOptionsItemSelected.
        super.onCreate(savedInstanceState);

        // Ajout action barre
        getActivity().getActionBar().setHomeButtonEnabled(true);

        setHasOptionsMenu(true);
        getActivity().setTitle("CarPoint");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is not attached to the container here. The framework attaches the
        // returned view.
        View rootView = inflater.inflate(R.layout.fragment_contact, container, false);

        AQuery aq = new AQuery(rootView);
        String extension = "";

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The density picks the banner file suffix. 160 dpi gives ".png" and 240 dpi or more gives
        // "@2x.png", while other values, such as 120 or 213, add no suffix.
        int densidade= metrics.densityDpi;

        if(densidade==DisplayMetrics.DENSITY_MEDIUM)

            // MDPI = 160 dpi (physical density of the screen)
            extension = ".png";

        else if(densidade>=DisplayMetrics.DENSITY_HIGH)

            // HDPI (240 dpi) and above
            extension = "@2x.png";

        // AQuery loads the remote banner using its memory and file caches, with no target width.
        // The drawable is the fallback image.
        aq.id(R.id.pubBandeauContact).image("http://appvendor.example/carpoint/img/contact/bandeau" + extension, true, true, 0, R.drawable.bandeauarrierepub_a_vendre);

        bannerImage = (ImageView) rootView.findViewById(R.id.pubBandeauContact);

        // A banner tap opens the after-sales advert through ContactBannerListener.
        bannerImage.setOnClickListener(new ContactBannerListener(this));

        ((DatePicker) rootView.findViewById(R.id.datePicker)).setCalendarViewShown(false);
        TimePicker timePickerDebut = (TimePicker) rootView.findViewById(R.id.timePickerDebut);
        TimePicker timePickerFin = (TimePicker) rootView.findViewById(R.id.timePickerFin);
        // 24-hour mode keeps getCurrentHour in 0 to 23, matching the unpadded hour in the
        // submitted times.
        timePickerDebut.setIs24HourView(true);
        timePickerFin.setIs24HourView(true);
        // Both pickers start at the current hour of the day.
        timePickerDebut.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        timePickerFin.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

        // The pickers are looked up again to fill the fields that submitForm reads.
        carteGriseImage = (ImageView) rootView.findViewById(R.id.photoCarteGriseSAV);
        sendButton = (Button) rootView.findViewById(R.id.btEnvoyerSAV);
        dayPicker = (DatePicker) rootView.findViewById(R.id.datePicker);
        startTimePicker = (TimePicker) rootView.findViewById(R.id.timePickerDebut);
        endTimePicker = (TimePicker) rootView.findViewById(R.id.timePickerFin);

        lastNameField = (EditText) rootView.findViewById(R.id.nomSAV);
        firstNameField = (EditText) rootView.findViewById(R.id.prenomSAV);
        addressField = (EditText) rootView.findViewById(R.id.adresseSAV);
        postalCodeField = (EditText) rootView.findViewById(R.id.cpSAV);
        cityField = (EditText) rootView.findViewById(R.id.villeSAV);
        emailField = (EditText) rootView.findViewById(R.id.emailSAV);
        phoneField = (EditText) rootView.findViewById(R.id.telephoneSAV);
        brandField = (EditText) rootView.findViewById(R.id.marqueSAV);
        modelField = (EditText) rootView.findViewById(R.id.modeleSAV);
        explanationsField = (EditText) rootView.findViewById(R.id.explicationsSAV);

        // The send button and the photo tap go through small listener classes that call back into
        // this fragment.
        sendButton.setOnClickListener(new ContactSubmitListener(this));

        carteGriseImage.setOnClickListener(new PhotoChoiceListener(this));

        return rootView;
    }

    // Ajout retour barre actionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retour = false;
        // Home starts a new info_activity rather than going back. Returning true marks the item
        // consumed, and false leaves it to other handlers.
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(getActivity(), info_activity.class));
                retour = true;
                break;
            default:
                retour = false;
                break;
        }
        return retour;
    }

    @Override
    public void onPause() {
        super.onPause();

        // This hides the soft keyboard when the form leaves the screen. The empty catch absorbs
        // the case where no view has focus and getCurrentFocus returns null.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


}
