package com.dralania.autoreference.detail;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class MailSendTask implements Runnable {

    final ContactFragment contactFragment;
    final ArrayList formData;

    MailSendTask(ContactFragment fragment, ArrayList data) {
        this.contactFragment = fragment;
        this.formData = data;
    }

    @Override
    public void run() {

        try {

            contactFragment.getActivity().runOnUiThread(new SendingToastRunnable(this));

            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost("http://appvendor.example/carpoint/ws/wsMailContactAndroid.php");

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formData);
            httppost.setEntity(entity);

            httpclient.execute(httppost);


            contactFragment.getActivity().runOnUiThread(new MailSentRunnable(this));

        } catch (Exception e) {

            contactFragment.getActivity().runOnUiThread(new MailErrorRunnable(this));


        }


    }
}
