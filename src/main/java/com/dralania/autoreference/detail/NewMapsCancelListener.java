/*
 * Negative-button handler of the maps dialog; cancelling the dialog is all it does, so no map
 * intent is started.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;

class NewMapsCancelListener implements DialogInterface.OnClickListener
{
    final NewMapsListener owner;
    
    NewMapsCancelListener(NewMapsListener owner)
    {
        this.owner = owner;
    }
    
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
