package com.dralania.autoreference.detail;

import android.view.View;
import android.widget.AdapterView;

import com.dralania.autoreference.VuePrincipale;

/**
 * Listener déclenché à chaque clic sur une entrée de la liste des véhicules occasion.
 */
class UsedCarItemClickListener implements AdapterView.OnItemClickListener{
	
	final UsedCarsFragment fragment;

    UsedCarItemClickListener(UsedCarsFragment parentFragment) {
        super();
        fragment = parentFragment;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Set before opening the detail so that onPause keeps the search field and filter in
		// place.
		fragment.returningFromDetail  = true;
		((VuePrincipale) fragment.getActivity()).openOccasionDetail(position, fragment.searching);
	}
}
