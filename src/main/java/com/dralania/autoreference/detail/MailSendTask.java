/*
 * Sends the contact form as a URL-encoded HTTP POST on a background thread. A runnable is posted
 * to the activity's UI thread before the request, and another after it, which shows success or
 * error. Any 3xx, 4xx or 5xx status and any exception, whether in building the body or during the
 * request, lead to the error runnable.
 */
package com.dralania.autoreference.detail;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class MailSendTask implements Runnable {

    final ContactFragment contactFragment;
    /** Taken on the UI thread at sending, so the feedback still reaches it once the form is left. */
    final Activity activity;
    /**
     * Name/value pairs built by submitForm. They are read once, when the body is built.
     */
    final ArrayList formData;

    MailSendTask(ContactFragment fragment, ArrayList data) {
        this.contactFragment = fragment;
        this.activity = fragment.getActivity();
        this.formData = data;
    }

    @Override
    public void run() {

        try {

            // The "sending" toast is posted before any network work, so it shows even if the
            // request fails at once.
            activity.runOnUiThread(new SendingToastRunnable(this));

            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost("http://appvendor.example/carpoint/ws/wsMailContactAndroid.php");

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formData);
            httppost.setEntity(entity);

            try {
                HttpResponse response = httpclient.execute(httppost);
                // A status of 300 or more is turned into an exception, so a redirect or an error
                // response reaches the same catch as an I/O failure.
                if (response.getStatusLine().getStatusCode() >= 300) {
                    throw new HttpResponseException(response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase());
                }
            } finally {
                // Runs whether execute succeeds or throws, so the client's connections are
                // released on both paths.
                httpclient.getConnectionManager().shutdown();
            }


            // Reached only when execute returned a status below 300.
            activity.runOnUiThread(new MailSentRunnable(this));

        } catch (Exception e) {

            activity.runOnUiThread(new MailErrorRunnable(this));


        }


    }
}
