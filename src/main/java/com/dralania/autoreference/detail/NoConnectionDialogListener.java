/*
 * Closes the alert it is attached to by cancelling it; SellFragment attaches it to the OK button
 * of its no-connection alert.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;

class NoConnectionDialogListener implements DialogInterface.OnClickListener {
    final SellFragment fragment;

    NoConnectionDialogListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();
    }
}
