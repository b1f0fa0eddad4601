package com.dralania.autoreference.detail;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Posts the form parameters to the web service and shows a toast at each stage on the UI thread.
 */
class SendMailTask implements Runnable {
    final SellFragment fragment;
    /** Taken on the UI thread at sending, so the feedback still reaches it once the form is left. */
    final Activity activity;
    final ArrayList formParams;

    SendMailTask(SellFragment fragment, ArrayList formParams) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.formParams = formParams;
    }

    @Override
    public void run() {
        try {

            activity.runOnUiThread(new SendingToastTask(this));

            HttpClient httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost("https://sales.example/autoreference/ws/wsMailVenteAndroid.php");

            httpPost.setEntity(new UrlEncodedFormEntity(formParams));

            // The response body is not read. An error status or a thrown exception leads to the
            // error toast.
            try {
                HttpResponse response = httpClient.execute(httpPost);
                if (response.getStatusLine().getStatusCode() >= 300) {
                    throw new HttpResponseException(response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase());
                }
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            activity.runOnUiThread(new SentToastTask(this));

        } catch (Exception e) {
            activity.runOnUiThread(new SendErrorToastTask(this));
        }
    }
}
