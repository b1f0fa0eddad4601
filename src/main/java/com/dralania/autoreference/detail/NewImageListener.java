/*
 * Shows the tapped thumbnail's drawable in the fragment's full-size image view; it casts the view,
 * so it must be attached to an ImageView.
 */
package com.dralania.autoreference.detail;

import android.view.View;
import android.widget.ImageView;

class NewImageListener implements View.OnClickListener
{
    final NewCarDetailFragment fragment;
    
    NewImageListener(NewCarDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view)
    {
        fragment.mainImageView.setImageDrawable(((ImageView) view).getDrawable());
        fragment.mainImageView.setVisibility(View.VISIBLE);
    }
}
