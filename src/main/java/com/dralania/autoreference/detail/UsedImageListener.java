package com.dralania.autoreference.detail;

import android.view.View;
import android.widget.ImageView;

/**
 * Copies the tapped photo of the strip into the large image view and shows it.
 */
class UsedImageListener implements View.OnClickListener
{
    final UsedCarDetailFragment fragment;
    
    UsedImageListener(UsedCarDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view)
    {
        // The cast holds only while this listener is set on ImageViews. The same Drawable object
        // ends up shown in both views.
        fragment.mainImageView.setImageDrawable(((ImageView) view).getDrawable());
        // Set visible on every tap, so the large view appears even if it started hidden.
        fragment.mainImageView.setVisibility(View.VISIBLE);
    }
}
