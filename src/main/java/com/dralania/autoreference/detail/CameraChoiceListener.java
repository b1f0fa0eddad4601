/*
 * Dialog choice that starts the camera app and has it write the photo to image.jpg at the root of
 * external storage. The result returns to the contact fragment with request code 0.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes the registration-card photo with the camera into external storage's image.jpg, with
 * request code 0 as ContactFragment.onActivityResult reads it.
 */
class CameraChoiceListener implements DialogInterface.OnClickListener {

    final PhotoChoiceListener photoChoice;

    CameraChoiceListener(PhotoChoiceListener choiceListener) {
        this.photoChoice = choiceListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is fixed, so each new photo overwrites the previous one.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        photoChoice.contactFragment.startActivityForResult(intent, 0);
    }
}
