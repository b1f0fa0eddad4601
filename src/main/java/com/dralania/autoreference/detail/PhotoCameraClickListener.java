package com.dralania.autoreference.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes one slot's photo with the camera into external storage's <photo>.jpg, with the slot's
 * code as request code, as SellFragment.onActivityResult reads it.
 */
class PhotoCameraClickListener implements DialogInterface.OnClickListener {
    final SellFragment fragment;
    final String photo;
    final int requestCode;

    PhotoCameraClickListener(SellFragment fragment, String photo, int requestCode) {
        this.fragment = fragment;
        this.photo = photo;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named after the slot, so each slot has its own file and retaking a slot's
        // photo replaces it.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + photo + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // The slot's code travels as the request code, so the result alone tells which slot was
        // shot. A slot code of 1 could not be told apart from a gallery pick.
        fragment.startActivityForResult(intent, requestCode);
    }
}
