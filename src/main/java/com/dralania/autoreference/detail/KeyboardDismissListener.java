/*
 * Hides the soft keyboard when the search action key is pressed in the new-car list's search
 * field, using that field's window token. Returning true consumes the search action, and any other
 * action returns false so the editor's default handling still runs.
 */
package com.dralania.autoreference.detail;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class KeyboardDismissListener implements TextView.OnEditorActionListener{
	
	final NewListFragment fragment;
	
    KeyboardDismissListener(NewListFragment parentFragment) {
        super();
        fragment = parentFragment;
    }
    
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Masquer le clavier
			InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(fragment.searchField.getWindowToken(), 0);
		    return true;
		}
		return false;
	}
}
