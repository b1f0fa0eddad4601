package com.dralania.autoreference;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Tab listener that shows its fragment in the main screen's container when its tab is selected.
 */
class j implements ActionBar.TabListener {

    final Fragment fragment;

    j(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The action bar commits this transaction, so there is no commit here. The same fragment
        // instance comes back each time, so its fields survive tab switches.
        ft.replace(R.id.fragmentContainer, fragment);
    }

    /**
     * Nothing to do here: the next tab's replace already removes this fragment.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
