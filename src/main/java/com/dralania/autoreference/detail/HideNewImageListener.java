/*
 * Hides the tapped view, here the new-car full-size image; INVISIBLE keeps its layout space,
 * unlike GONE.
 */
package com.dralania.autoreference.detail;

import android.view.View;

class HideNewImageListener implements View.OnClickListener
{
    final NewCarDetailFragment fragment;
    
    HideNewImageListener(NewCarDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view)
    {
        view.setVisibility(View.INVISIBLE);
    }
}
