/*
 * On a tap, opens SellFragment's photo choice dialog for the "Avant" slot with request code 2,
 * which onActivityResult maps back.
 */
package com.dralania.autoreference.detail;

import android.view.View;

class PhotoAvantClickListener implements View.OnClickListener {
    final SellFragment fragment;

    PhotoAvantClickListener(SellFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {


        fragment.showPhotoChoiceDialog("Avant", 2);

    }
}
