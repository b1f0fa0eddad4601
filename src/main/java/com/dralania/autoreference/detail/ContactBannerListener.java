/*
 * Opens the web advert screen for the banner on the contact form when that banner is tapped, then
 * plays a slide-up transition.
 */
package com.dralania.autoreference.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralania.autoreference.Activity_pubWeb;
import com.dralania.autoreference.R;

class ContactBannerListener implements View.OnClickListener {

    final ContactFragment contactFragment;

    ContactBannerListener(ContactFragment fragment) {
        this.contactFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(contactFragment.getActivity(), Activity_pubWeb.class);
        Bundle bundle = new Bundle();
        // "pubSav" is one of the id values PubWebFragment compares when it picks which page to
        // load.
        bundle.putString("idPub", "pubSav");
        intent.putExtra("bundle_id_pub", bundle);
        contactFragment.startActivity(intent);
        // Called right after startActivity so the slide-up animation applies to this launch.
        contactFragment.getActivity().overridePendingTransition(R.anim.up_in, R.anim.up_out);
    }
}
