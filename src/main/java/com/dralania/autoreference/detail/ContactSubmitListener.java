/*
 * Forwards a tap on the send button to ContactFragment.submitForm, which does all the checks and
 * the sending.
 */
package com.dralania.autoreference.detail;

import android.view.View;

class ContactSubmitListener implements View.OnClickListener {

    final ContactFragment contactFragment;

    ContactSubmitListener(ContactFragment fragment) {
        this.contactFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        contactFragment.submitForm();
    }
}
