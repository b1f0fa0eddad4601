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
        android.content.Context context = task.fragment.getActivity().getApplicationContext();
        android.widget.Toast.makeText(context, "Email envoyé", android.widget.Toast.LENGTH_LONG).show();


        // Looks the view up through the activity, which must still hold scrollViewVente when this
        // runs.
        ScrollView scrollView = (ScrollView) task.fragment.getActivity().findViewById(R.id.scrollViewVente);
        scrollView.fullScroll(View.FOCUS_UP);
    }
}
