/*
 * Click handler that reacts to a tap by calling the static Depart_App_activity.openPubDepart,
 * whichever view was clicked.
 */
package com.dralania.autoreference;

import android.view.View;

class PubImageClickListener implements View.OnClickListener {

    final PubImageFragment fragment;

    PubImageClickListener(PubImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Depart_App_activity.openPubDepart();
    }
}
