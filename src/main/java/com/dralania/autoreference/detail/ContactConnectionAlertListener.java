/*
 * Handles the OK button of the no-connection alert shown by submitForm. It cancels the dialog and
 * does nothing else.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;

class ContactConnectionAlertListener implements DialogInterface.OnClickListener {

    final ContactFragment contactFragment;

    ContactConnectionAlertListener(ContactFragment fragment) {
        this.contactFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
