/*
 * Negative-button handler of the used-car maps dialog; it only cancels the dialog, so the map
 * search is never launched.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;

class UsedMapsCancelListener implements DialogInterface.OnClickListener
{
    final UsedMapsListener owner;
    
    UsedMapsCancelListener(UsedMapsListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
