/*
 * Runs when the dealer name is tapped and asks the fragment whether the maps app is installed. If
 * so, a dialog that back cannot dismiss offers Localiser, handled by NewMapsOpenListener, or
 * Annuler, handled by NewMapsCancelListener; if not, a title-only notice reports the missing app.
 */
package com.dralania.autoreference.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

class NewMapsListener implements View.OnClickListener
{
    final NewCarDetailFragment fragment;
    
    NewMapsListener(NewCarDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public void onClick(View view)
    {
        // The check runs on every tap, so installing the app while the screen is open takes effect
        // on the next tap.
        if (fragment.isMapsInstalled())
        {
            AlertDialog.Builder linkMaps = new AlertDialog.Builder(fragment.getActivity());
            linkMaps.setTitle("Localisation de la concession");
            linkMaps.setMessage("Lancer Google Maps ?").setCancelable(false)
                    .setPositiveButton("Localiser",  new NewMapsOpenListener(this))
                    .setNegativeButton("Annuler",  new NewMapsCancelListener(this));
            AlertDialog alert = linkMaps.create();
            alert.show();
        }
        else
        {
            // The notice has no buttons; back or a touch outside closes it.
            Dialog dialog = new Dialog(fragment.getActivity());
            dialog.setTitle("Attention Google maps n'est pas installé");
            dialog.setCancelable(true);
            dialog.show();
        }
    }
}
