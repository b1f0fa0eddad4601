/*
 * Closes the photo choice dialog by cancelling it; SellFragment attaches it to that dialog's
 * "Annuler" button, so no photo changes.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;

class PhotoCancelClickListener implements DialogInterface.OnClickListener {
    final SellFragment fragment;

    PhotoCancelClickListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();
    }
}
