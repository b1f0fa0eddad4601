/*
 * Hides the soft keyboard when the search action key is pressed in the used-car list's search
 * text, using that field's window token. Only the search action is consumed by returning true;
 * other actions return false so default editor handling proceeds.
 */
package com.dralania.autoreference.detail;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchKeyboardDismissListener implements TextView.OnEditorActionListener{
	
	final UsedCarsFragment fragment;
	
    SearchKeyboardDismissListener(UsedCarsFragment parentFragment) {
        super();
        fragment = parentFragment;
    }
    
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Masquer le clavier
			InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(fragment.searchText.getWindowToken(), 0);
		    return true;
		}
		return false;
	}
}
