/*
 * Text watcher that reruns NewListFragment's new-car filter with the whole current text on every
 * change; the before and after callbacks do nothing.
 */
package com.dralania.autoreference.detail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the new-car list on each change of the search text.
 */
class NewSearchTextWatcher implements TextWatcher {

    final NewListFragment fragment;

    NewSearchTextWatcher(NewListFragment parentFragment) {
        super();
        fragment = parentFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty text matches every car, because every string contains the empty string.
        fragment.filterCars(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
