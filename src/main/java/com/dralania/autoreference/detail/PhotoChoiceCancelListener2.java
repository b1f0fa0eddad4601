package com.dralania.autoreference.detail;

import android.content.DialogInterface;

/**
 * Closes the camera or gallery choice without changing any photo slot.
 */
class PhotoChoiceCancelListener2 implements DialogInterface.OnClickListener {
    final SellFragment fragment;

    PhotoChoiceCancelListener2(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();
    }
}
