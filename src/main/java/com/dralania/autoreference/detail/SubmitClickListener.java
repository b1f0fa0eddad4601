/*
 * Forwards a tap on the send button to SellFragment.submitForm, which checks the form and starts
 * the upload.
 */
package com.dralania.autoreference.detail;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SellFragment fragment;

    SubmitClickListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.submitForm();
    }
}
