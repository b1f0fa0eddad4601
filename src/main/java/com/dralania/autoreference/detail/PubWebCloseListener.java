/*
 * Closes the web advert screen, and the choice of where to go depends on the "idPub" argument.
 */
package com.dralania.autoreference.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralania.autoreference.R;
import com.dralania.autoreference.VuePrincipale;

class PubWebCloseListener implements View.OnClickListener {

    final PubWebFragment pubFragment;

    PubWebCloseListener(PubWebFragment fragment) {
        this.pubFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = pubFragment.getArguments();

        // With no "idPub" key the tap does nothing and the screen stays open.
        if (bundle.containsKey("idPub")) {
            // The "pubDepart" advert leads to VuePrincipale and finishes this activity, so Back
            // does not return to the advert. Any other id only finishes the activity, with a
            // slide-down transition.
            if (bundle.getString("idPub").equals("pubDepart")) {
                Intent intent = new Intent(pubFragment.getActivity(), VuePrincipale.class);
                pubFragment.startActivity(intent);
                pubFragment.getActivity().finish();
                pubFragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                pubFragment.getActivity().finish();
                pubFragment.getActivity().overridePendingTransition(R.anim.down_in, R.anim.down_out);
            }
        }
    }
}
