/*
 * Hides the tapped view, here the used-car full-size image, which stays INVISIBLE and so still
 * holds its layout space.
 */
package com.dralania.autoreference.detail;

import android.view.View;

class HideUsedImageListener implements View.OnClickListener
{
    final UsedCarDetailFragment fragment;
    
    HideUsedImageListener(UsedCarDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        v.setVisibility(View.INVISIBLE);
    }
}
