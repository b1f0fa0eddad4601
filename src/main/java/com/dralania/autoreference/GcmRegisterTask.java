/*
 * Background task that registers the device with Google Cloud Messaging and stores the resulting
 * ID on the activity. It then asks the activity to send that ID to the server and to persist it.
 * It reads and writes the activity's gcm, registrationId, senderId and appContext fields, and
 * creates the GCM client on first use. The success or error text goes to onRegistered on the UI
 * thread.
 */
package com.dralania.autoreference;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Void,Void,String> {

    final VuePrincipale mainActivity;


    GcmRegisterTask(VuePrincipale mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    protected String doInBackground(Void... params) {
        String msg = "";
        try {
            if (mainActivity.gcm == null) {
                mainActivity.gcm = GoogleCloudMessaging.getInstance(mainActivity.appContext);
            }
            mainActivity.registrationId = mainActivity.gcm.register(mainActivity.senderId);
            msg = "Device registered, registration ID=" + mainActivity.registrationId;

            // Send the registration ID to the server.
            mainActivity.sendRegistrationToServer();

            // Persist the regID - no need to register again.
            mainActivity.storeRegistrationId(mainActivity.appContext, mainActivity.registrationId);
        } catch (IOException ex) {
            // If register throws, registrationId keeps its previous value, and the send and store
            // steps are skipped.
            msg = "Error :" + ex.getMessage();
        }
        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {
        onRegistered(msg);
    }

    protected void onRegistered(String msg) {
    }
}
