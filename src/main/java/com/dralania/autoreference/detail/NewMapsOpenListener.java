package com.dralania.autoreference.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class NewMapsOpenListener implements DialogInterface.OnClickListener
{
    final NewMapsListener owner;
    
    NewMapsOpenListener(NewMapsListener owner)
    {
        this.owner = owner;
    }
    
    public void onClick(DialogInterface dialog, int id)
    {
        // The geo URI with a query lets the map app search for the text; the agency's address
        // supplies that text here, encoded so that spaces, '&' or '#' stay in the query.
        String query = "geo:0,0?q="+Uri.encode(owner.fragment.vehicle.getDealerAddress());
        Intent googleMapsIntent = 
                new Intent(Intent.ACTION_VIEW, Uri.parse(query));
        owner.fragment.startActivity(googleMapsIntent);
    }
}
