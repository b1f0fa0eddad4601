/*
 * Background task that fills the shared Depart_App_activity.splashBitmap. When offline it uses a
 * bundled drawable; otherwise it downloads from a URL chosen by screen density. Afterwards, on the
 * UI thread, it queues an empty message to the activity's callbackHandler with a four-second
 * delay.
 */
package com.dralania.autoreference;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;

import com.dralania.autoreference.utilitaires.ImageUtils;
import com.dralania.autoreference.utilitaires.NetworkUtils;

class PubImageLoader extends AsyncTask<Void,Void,Void> {

    final Depart_App_activity activity;

    PubImageLoader(Depart_App_activity activity) {
        this.activity = activity;
    }

    protected Void doInBackground(Void... params) {
        // Any status other than connected uses the local pagedepub drawable and skips the
        // download.
        if(NetworkUtils.getConnectionStatus(activity.getApplicationContext()) != NetworkUtils.STATUS_CONNECTED) {
            Depart_App_activity.splashBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pagedepub);
            return null;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        String splashImageRes;
        if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) { // hdpi
            splashImageRes = "480@2x.png";
        } else if (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) { // xhdpi and above
            splashImageRes = "568.png";
        } else {
            splashImageRes = "480.png";
        }

        String urlToDisplay = "http://shop.example/app/img/PagedePub" + splashImageRes;

        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        Depart_App_activity.splashBitmap = ImageUtils.getBitmapFromUrl(urlToDisplay);
        return null;
    }


    // this will be run on the UI thread.
    // It posts a message to the activity's handler 4 seconds later.
    @Override
    protected void onPostExecute(Void result) {
        Message m = new Message();
        activity.callbackHandler.sendMessageDelayed(m, 4000L);
    }

}
