/*
 * Dialog button handler whose click simply cancels the dialog that was clicked, with no other
 * action.
 */
package com.dralania.autoreference;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final VuePrincipale activity;

    CancelClickListener(VuePrincipale activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
