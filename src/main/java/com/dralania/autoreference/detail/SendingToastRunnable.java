/*
 * Shows a long toast saying the request is being sent. MailSendTask posts it to the UI thread
 * before its HTTP POST starts.
 */
package com.dralania.autoreference.detail;

import android.widget.Toast;

class SendingToastRunnable implements Runnable {

    final MailSendTask mailTask;

    SendingToastRunnable(MailSendTask task) {
        this.mailTask = task;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(mailTask.activity.getApplicationContext(), "Envoi de la demande", Toast.LENGTH_LONG);
        toast.show();
    }
}
