/*
 * Positive-button handler of the dealer-call dialog: prefixes the vehicle's dealer phone with tel:
 * and starts ACTION_CALL through the fragment, reached via the owning NewCallListener.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class NewCallIntentListener implements DialogInterface.OnClickListener
{
    final NewCallListener owner;
    
    NewCallIntentListener(NewCallListener owner)
    {
        this.owner = owner;
    }
    
    public void onClick(DialogInterface dialog, int id)
    {
        String call = "tel:" + owner.fragment.vehicle.getDealerPhone();
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(call));
        owner.fragment.startActivity(callIntent);
    }
}
