/*
 * Starts a direct phone call to the phone number of the vehicle held by the detail fragment,
 * launched from that fragment.
 */
package com.dralania.autoreference.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Calls the dealer's number shown in the contact view.
 */
class DealerCallClickListener implements View.OnClickListener
{
    final UsedCarDetailFragment fragment;
    
    DealerCallClickListener(UsedCarDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        // The number goes in unchanged, so 0493 gives tel:0493.
        String call = "tel:" + fragment.vehicle.getPhone();
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(call));
        fragment.startActivity(callIntent);
    }
}
