package com.dralania.autoreference.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Picks one slot's photo in the gallery: the slot's code is kept in pendingPhotoRequest and the
 * pick uses request code 1, as SellFragment.onActivityResult reads it.
 */
class PhotoGalleryClickListener implements DialogInterface.OnClickListener {
    final SellFragment fragment;
    final int requestCode;

    PhotoGalleryClickListener(SellFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stored before the pick starts, because every gallery pick returns with the shared code
        // 1. Each pick overwrites it, so only the latest pick's slot is kept.
        fragment.pendingPhotoRequest = requestCode;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, 1);
    }
}
