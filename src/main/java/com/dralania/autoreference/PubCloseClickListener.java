/*
 * Click handler that reacts to a tap by calling the static Depart_App_activity.openVuePrincipale,
 * whatever view was clicked.
 */
package com.dralania.autoreference;

import android.view.View;

class PubCloseClickListener implements View.OnClickListener {

    final PubImageFragment fragment;

    PubCloseClickListener(PubImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Depart_App_activity.openVuePrincipale();
    }
}
