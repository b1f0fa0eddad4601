/*
 * On a tap, opens SellFragment's photo choice dialog for the "CarteGrise" slot with request code
 * 7, which onActivityResult maps back.
 */
package com.dralania.autoreference.detail;

import android.view.View;

class PhotoCarteGriseClickListener implements View.OnClickListener {
    final SellFragment fragment;

    PhotoCarteGriseClickListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.showPhotoChoiceDialog("CarteGrise", 7);


    }
}
