/*
 * Opens the web advert screen for the shop banner when its view is tapped. The request carries a
 * nested bundle whose "idPub" value names the advert to show, and it plays a slide-up transition.
 */
package com.dralania.autoreference.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralania.autoreference.Activity_pubWeb;
import com.dralania.autoreference.R;

class BoutiqueBannerListener implements View.OnClickListener {

    final ShopFragment fragment;

    BoutiqueBannerListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), Activity_pubWeb.class);
        // The id travels inside its own Bundle under "bundle_id_pub", so the opened activity must
        // read that extra, not a top-level "idPub" string.
        Bundle bundle = new Bundle();
        bundle.putString("idPub", "pubBoutique");
        intent.putExtra("bundle_id_pub", bundle);
        fragment.startActivity(intent);
        // This must follow startActivity, because a pending transition applies to the launch just
        // requested.
        fragment.getActivity().overridePendingTransition(R.anim.up_in, R.anim.up_out);
    }
}
