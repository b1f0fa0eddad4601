/*
 * Runs when the used car's dealer name is tapped and asks the fragment whether the maps app is
 * installed. If it is, a dialog that back cannot dismiss offers Localiser, handled by
 * UsedMapsOpenListener, or Annuler, handled by UsedMapsCancelListener, and both receive this
 * listener to reach the fragment; otherwise a title-only notice reports the missing app.
 */
package com.dralania.autoreference.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

class UsedMapsListener implements View.OnClickListener
{
    final UsedCarDetailFragment fragment;
    
    UsedMapsListener(UsedCarDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public void onClick(View v)
    {
        // The check is repeated on every tap, so an app installed while this screen is open is
        // found on the next tap.
        if (fragment.isMapsInstalled())
        {
            AlertDialog.Builder mapsLinkBuilder = new AlertDialog.Builder(fragment.getActivity());
            mapsLinkBuilder.setTitle("Localisation de la concession");
            mapsLinkBuilder.setMessage("Lancer Google Maps ?").setCancelable(false)
                    .setPositiveButton("Localiser", new UsedMapsOpenListener(this))
                    .setNegativeButton("Annuler", new UsedMapsCancelListener(this));
            AlertDialog localisationAlertDialog = mapsLinkBuilder.create();
            localisationAlertDialog.show();
        }
        else
        {
            // The notice has no buttons; back or a touch outside closes it.
            Dialog alerte = new Dialog(fragment.getActivity());
            alerte.setTitle("Attention Google maps n'est pas installé");
            alerte.setCancelable(true);
            alerte.show();
        }
    }
}
