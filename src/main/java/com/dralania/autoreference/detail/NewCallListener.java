/*
 * Asks for confirmation when the dealer phone is tapped, in a dialog that back and outside touches
 * cannot dismiss. Appeler hands over to NewCallIntentListener and Annuler to
 * NewCallCancelListener, and both receive this listener so they can reach the fragment.
 */
package com.dralania.autoreference.detail;

import android.app.AlertDialog;
import android.view.View;

class NewCallListener implements View.OnClickListener
{
    final NewCarDetailFragment fragment;
    
    NewCallListener(NewCarDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        AlertDialog.Builder callDialog = new AlertDialog.Builder(
                fragment.getActivity());
        callDialog.setTitle("Appel de la concession");
        callDialog.setMessage("Appeler la concession ?").setCancelable(false)
                .setPositiveButton("Appeler", new NewCallIntentListener(this))
                .setNegativeButton("Annuler", new NewCallCancelListener(this));
        AlertDialog alert = callDialog.create();
        alert.show();
    }
}
