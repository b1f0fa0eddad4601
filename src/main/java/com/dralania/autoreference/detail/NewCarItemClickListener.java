package com.dralania.autoreference.detail;

import android.view.View;
import android.widget.AdapterView;

import com.dralania.autoreference.VuePrincipale;

/**
 * Listener déclenché à chaque clic sur une entrée de la liste des véhicules neufs.
 */
class NewCarItemClickListener implements AdapterView.OnItemClickListener{
	
	final NewListFragment fragment;

    NewCarItemClickListener(NewListFragment parentFragment) {
        super();
        fragment = parentFragment;
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
			// Set before opening the detail so that the fragment's onPause keeps the search state
			// when the detail screen is opened.
			fragment.returningFromDetail  = true;
			((VuePrincipale) fragment.getActivity()).openNeufDetail(position, fragment.searching);
	}
}
