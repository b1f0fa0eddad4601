package com.dralania.autoreference.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Picks the registration-card photo in the gallery, with request code 1 as
 * ContactFragment.onActivityResult reads it.
 */
class GalleryChoiceListener implements DialogInterface.OnClickListener {

    final PhotoChoiceListener photoChoice;

    GalleryChoiceListener(PhotoChoiceListener choiceListener) {
        this.photoChoice = choiceListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_PICK on the external images table hands back the chosen image's content: Uri as
        // the result's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 tells this pick apart from the camera capture, which uses 0.
        photoChoice.contactFragment.startActivityForResult(intent, 1);
    }
}
