package com.dralania.autoreference.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralania.autoreference.Activity_pubWeb;
import com.dralania.autoreference.R;

/**
 * Declenchement d'un web view a partir du bandeau publicitaire. 
 */
class NeufPubClickListener implements View.OnClickListener{
	
	final NewListFragment fragment;

    NeufPubClickListener(NewListFragment parentFragment) {
        super();
        fragment = parentFragment;
    }
    
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), Activity_pubWeb.class);
		Bundle bundle = new Bundle();
		// The key "idPub" with value "pubNeuf" tells Activity_pubWeb which banner was clicked.
		bundle.putString("idPub", "pubNeuf");
		// The extra is a nested Bundle, so the receiver must read "bundle_id_pub" first and then
		// "idPub" inside it.
		intent.putExtra("bundle_id_pub", bundle);
		fragment.startActivity(intent);
		// Called right after startActivity so that the custom transition applies to this launch.
		fragment.getActivity().overridePendingTransition(R.anim.up_in, R.anim.up_out);
	}
}
