/*
 * On a tap, opens SellFragment's photo choice dialog for the "Interieur" slot with request code 6,
 * which onActivityResult maps back.
 */
package com.dralania.autoreference.detail;

import android.view.View;

class PhotoInterieurClickListener implements View.OnClickListener {
    final SellFragment fragment;

    PhotoInterieurClickListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.showPhotoChoiceDialog("Interieur", 6);


    }
}
