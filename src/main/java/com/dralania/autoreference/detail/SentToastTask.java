package com.dralania.autoreference.detail;

import android.view.View;
import android.widget.ScrollView;

import com.dralania.autoreference.R;

/**
 * Success feedback: shows a toast and scrolls the form back to its top.
 */
class SentToastTask implements Runnable {
    final SendMailTask task;

    SentToastTask(SendMailTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        android.content.Context context = task.activity.getApplicationContext();
        android.widget.Toast.makeText(context, "Email envoyé", android.widget.Toast.LENGTH_LONG).show();


        // Looks the view up through the activity, which no longer holds scrollViewVente once the
        // user has left the form.
        ScrollView scrollView = (ScrollView) task.activity.findViewById(R.id.scrollViewVente);
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }
}
