/*
 * Fragment that shows the static fragment_depart_img layout, with no listeners or data binding.
 */
package com.dralania.autoreference;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DepartImageFragment extends Fragment {

    /**
     * Passing false keeps inflate from attaching the view itself, because the fragment manager
     * adds it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the fragment layout
        return inflater.inflate(R.layout.fragment_depart_img, container, false);
    }
    
}
