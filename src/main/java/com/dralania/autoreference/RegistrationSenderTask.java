/*
 * Sends a map of form fields as a URL-encoded HTTP POST to a fixed URL on a background thread. It
 * reads the fields from the first map passed to execute, logs any failure instead of passing it
 * on, and returns nothing.
 */
package com.dralania.autoreference;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the fields of the given map as a form to the register service, off the UI thread.
 */
class RegistrationSenderTask extends AsyncTask<Map<String, String>, Void, Void> {

    final VuePrincipale activity;
    final String url;

    RegistrationSenderTask(VuePrincipale activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected Void doInBackground(Map<String, String>... params) {
        try {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Only the first map is read, so further maps given to execute are ignored. Calling
            // execute with no map throws here, and the catch below logs it.
            for (Map.Entry<String, String> field : params[0].entrySet()) {
                nameValuePairs.add(new BasicNameValuePair(field.getKey(), field.getValue()));
            }
            HttpPost httppost = new HttpPost(url);
            // The pairs are URL-encoded into the body, so the fields a=1 and b=x y give a=1&b=x+y.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // The response is not read, so any status reply counts as sent.
            new DefaultHttpClient().execute(httppost);
        } catch (Exception e) {
            Log.e("Autoref", "Envoi de l'identifiant d'enregistrement impossible", e);
        }
        return null;
    }
}
