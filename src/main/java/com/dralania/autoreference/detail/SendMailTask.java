package com.dralania.autoreference.detail;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Posts the form parameters to the web service and shows a toast at each stage on the UI thread.
 */
class SendMailTask implements Runnable {
    final SellFragment fragment;
    final ArrayList formParams;

    SendMailTask(SellFragment fragment, ArrayList formParams) {
        this.fragment = fragment;
        this.formParams = formParams;
    }

    @Override
    public void run() {
        try {

            fragment.getActivity().runOnUiThread(new SendingToastTask(this));

            HttpClient httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost("https://sales.example/autoreference/ws/wsMailVenteAndroid.php");

            httpPost.setEntity(new UrlEncodedFormEntity(formParams));

            // The HTTP status and response body are never checked. Any completed request counts as
            // sent, and only a thrown exception leads to the error toast.
            httpClient.execute(httpPost);

            fragment.getActivity().runOnUiThread(new SentToastTask(this));

        } catch (Exception e) {
            // If the fragment has already detached, getActivity here returns null and this call
            // throws inside the catch.
            fragment.getActivity().runOnUiThread(new SendErrorToastTask(this));
        }
    }
}
