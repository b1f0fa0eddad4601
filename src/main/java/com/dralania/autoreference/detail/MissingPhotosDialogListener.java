/*
 * Closes the alert it is attached to by cancelling it; SellFragment attaches it to the OK button
 * of its missing-photos alert.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;

class MissingPhotosDialogListener implements DialogInterface.OnClickListener {
    final SellFragment fragment;

    MissingPhotosDialogListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();
    }
}
