/*
 * Shows a long "Envoi de la demande" toast on the UI thread, posted by SendMailTask before its
 * POST request starts.
 */
package com.dralania.autoreference.detail;

import android.content.Context;

class SendingToastTask implements Runnable {
    final SendMailTask task;

    SendingToastTask(SendMailTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Context context = task.activity.getApplicationContext();
        android.widget.Toast.makeText(context, "Envoi de la demande", android.widget.Toast.LENGTH_LONG).show();
    }
}
