/*
 * On a tap, opens SellFragment's photo choice dialog for the "Droite" slot with request code 4,
 * which onActivityResult maps back.
 */
package com.dralania.autoreference.detail;

import android.view.View;

class PhotoDroiteClickListener implements View.OnClickListener {
    final SellFragment fragment;

    PhotoDroiteClickListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.showPhotoChoiceDialog("Droite", 4);


    }
}
