package com.dralania.autoreference.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UsedMapsOpenListener implements DialogInterface.OnClickListener
{
    final UsedMapsListener owner;
    
    UsedMapsOpenListener(UsedMapsListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        // The geo:0,0 query asks the map app to search for the dealer's address, encoded so that
        // spaces, '&' or '#' stay in the query.
        String query = "geo:0,0?q=" + Uri.encode(owner.fragment.vehicle.getDealerAddress());
        Intent googleMapsIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(query));
        owner.fragment.startActivity(googleMapsIntent);
    }
}
