/*
 * Negative-button handler of the dealer-call dialog: it only cancels the dialog, so no call intent
 * is built.
 */
package com.dralania.autoreference.detail;

import android.content.DialogInterface;

class NewCallCancelListener implements DialogInterface.OnClickListener
{
    final NewCallListener owner;
    
    NewCallCancelListener(NewCallListener owner)
    {
        this.owner = owner;
    }
    
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
