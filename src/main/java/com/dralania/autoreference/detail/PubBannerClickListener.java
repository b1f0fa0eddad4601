/*
 * Opens Activity_pubWeb when the sell form's banner is tapped, passing "pubVendre" under "idPub"
 * inside a Bundle that is itself stored in the Intent under "bundle_id_pub".
 */
package com.dralania.autoreference.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralania.autoreference.Activity_pubWeb;
import com.dralania.autoreference.R;

class PubBannerClickListener implements View.OnClickListener {
    final SellFragment fragment;

    PubBannerClickListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), Activity_pubWeb.class);

//                Récupérer l'id de la pub pour la connaître la page à ouvrir dans la webview
        Bundle bundle = new Bundle();
        bundle.putString("idPub", "pubVendre");
        intent.putExtra("bundle_id_pub", bundle);
        fragment.startActivity(intent);
        // Called right after startActivity so the up_in and up_out animations apply to this
        // transition.
        fragment.getActivity().overridePendingTransition(R.anim.up_in, R.anim.up_out);
    }
}
