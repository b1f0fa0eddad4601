/*
 * Opens the dialog where the user picks the source of the registration-card photo: camera, gallery
 * or cancel. Each button gets its own listener, which receives this object.
 */
package com.dralania.autoreference.detail;

import android.app.AlertDialog;
import android.view.View;

class PhotoChoiceListener implements View.OnClickListener {

    final ContactFragment contactFragment;

    PhotoChoiceListener(ContactFragment fragment) {
        this.contactFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contactFragment.getActivity());
        builder.setTitle("Photo Carte Grise");
        // Because the dialog cannot be cancelled, a back press or an outside tap cannot close it.
        // The user must press one of the three buttons.
        builder.setMessage("Votre choix")
                .setCancelable(false)
                .setPositiveButton("Appareil Photo", new CameraChoiceListener(this))
                .setNeutralButton("Bibliothèque Photo", new GalleryChoiceListener(this))
                .setNegativeButton("Annuler", new PhotoChoiceCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
