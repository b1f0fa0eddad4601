/*
 * Dialog button handler that builds an ACTION_SEND email asking the shop for a discount voucher
 * and opens it through a chooser started from the activity.
 */
package com.dralania.autoreference;

import android.content.DialogInterface;
import android.content.Intent;

class EmailRequestClickListener implements DialogInterface.OnClickListener {

    final VuePrincipale activity;

    EmailRequestClickListener(VuePrincipale activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        sendIntent.setType("message/rfc822");
        // EXTRA_EMAIL expects a String array, even for one address.
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@shop.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Demande de bon de réduction");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Je souhaiterai recevoir un bon de réduction pour un futur achat dans la boutique.");
        activity.startActivity(Intent.createChooser(sendIntent, "Envoi de la demande par mail"));
    }
}
