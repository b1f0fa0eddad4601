/*
 * Handles the OK button of the alert about empty required fields. It only cancels the dialog, so
 * the user can finish the form.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;

class ContactFormAlertListener implements DialogInterface.OnClickListener {

    final ContactFragment contactFragment;

    ContactFormAlertListener(ContactFragment fragment) {
        this.contactFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
