/*
 * Handles the cancel button of the photo source dialog. It only cancels the dialog, so no photo
 * request is made and the current photo stays.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;

class PhotoChoiceCancelListener implements DialogInterface.OnClickListener {

    final PhotoChoiceListener photoChoice;

    PhotoChoiceCancelListener(PhotoChoiceListener choiceListener) {
        this.photoChoice = choiceListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
