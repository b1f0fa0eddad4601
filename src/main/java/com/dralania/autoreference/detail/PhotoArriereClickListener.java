/*
 * On a tap, opens SellFragment's photo choice dialog for the "Arriere" slot with request code 3,
 * which onActivityResult maps back.
 */
package com.dralania.autoreference.detail;

import android.view.View;

class PhotoArriereClickListener implements View.OnClickListener {
    final SellFragment fragment;

    PhotoArriereClickListener(SellFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {

        fragment.showPhotoChoiceDialog("Arriere", 3);


    }
}
