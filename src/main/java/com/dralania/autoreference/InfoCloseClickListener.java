/*
 * Click handler that finishes the info_activity it was built with, whatever view was clicked.
 */
package com.dralania.autoreference;

import android.view.View;

class InfoCloseClickListener implements View.OnClickListener {

    final info_activity activity;

    InfoCloseClickListener(info_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
