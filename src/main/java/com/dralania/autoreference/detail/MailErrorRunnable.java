/*
 * Shows a long toast saying the mail failed, and is posted to the UI thread by MailSendTask. It
 * uses the application context, so it does not need the fragment's view.
 */
package com.dralania.autoreference.detail;

import android.widget.Toast;

class MailErrorRunnable implements Runnable {

    final MailSendTask mailTask;

    MailErrorRunnable(MailSendTask task) {
        this.mailTask = task;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(mailTask.activity.getApplicationContext(), "Erreur envoi de mail", Toast.LENGTH_LONG);
        toast.show();
    }
}
