/*
 * Handles the OK button of the alert about a missing registration-card photo. It only cancels the
 * dialog, so the filled form stays as it was.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;

class CardPhotoAlertListener implements DialogInterface.OnClickListener {

    final ContactFragment contactFragment;

    CardPhotoAlertListener(ContactFragment fragment) {
        this.contactFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
