/*
 * Runs on the UI thread after a successful send. It shows a confirmation toast and scrolls the
 * form back to the top.
 */
package com.dralania.autoreference.detail;

import android.widget.ScrollView;
import android.widget.Toast;

import com.dralania.autoreference.R;

class MailSentRunnable implements Runnable {

    final MailSendTask mailTask;

    MailSentRunnable(MailSendTask task) {
        this.mailTask = task;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(mailTask.activity.getApplicationContext(), "Email envoyé", Toast.LENGTH_LONG);
        toast.show();

        // This lookup goes through the activity, so it returns null once the form's layout is
        // gone. Scrolling happens only when the view is found.
        ScrollView scrollView = (ScrollView) mailTask.activity.findViewById(R.id.scrollViewSAV);
        if (scrollView != null) {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }
}
