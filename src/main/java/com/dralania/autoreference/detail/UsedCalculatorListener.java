/*
 * Starts Calculette_activity when the used car's monthly payment is tapped; the fragment must be
 * attached, since its host activity is the intent context.
 */
package com.dralania.autoreference.detail;

import android.content.Intent;
import android.view.View;

import com.dralania.autoreference.Calculette_activity;

class UsedCalculatorListener implements View.OnClickListener
{
    final UsedCarDetailFragment fragment;
    
    UsedCalculatorListener(UsedCarDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(),
                Calculette_activity.class);
        fragment.startActivity(intent);
    }
}
