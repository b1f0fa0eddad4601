/*
 * Shows a long "Erreur envoi de mail" toast on the UI thread when SendMailTask fails, using the
 * captured activity's application context.
 */
package com.dralania.autoreference.detail;

class SendErrorToastTask implements Runnable {
    final SendMailTask task;

    SendErrorToastTask(SendMailTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        android.content.Context context = task.activity.getApplicationContext();
        android.widget.Toast.makeText(context, "Erreur envoi de mail", android.widget.Toast.LENGTH_LONG).show();
    }
}
