/*
 * Starts Calculette_activity when the new car's price is tapped, using the fragment's host
 * activity as the intent context, so the fragment must be attached.
 */
package com.dralania.autoreference.detail;

import android.content.Intent;
import android.view.View;

import com.dralania.autoreference.Calculette_activity;

class NewCalculatorListener implements View.OnClickListener
{
    final NewCarDetailFragment fragment;
    
    NewCalculatorListener(NewCarDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(),
                Calculette_activity.class);
        fragment.startActivity(intent);
    }
}
