/*
 * On a tap, opens SellFragment's photo choice dialog for the "Gauche" slot with request code 5,
 * which onActivityResult maps back.
 */
package com.dralania.autoreference.detail;

import android.view.View;

class PhotoGaucheClickListener implements View.OnClickListener {
    final SellFragment fragment;

    PhotoGaucheClickListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.showPhotoChoiceDialog("Gauche", 5);


    }
}
