package com.dralania.autoreference.detail;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.dralania.autoreference.AppData;
import com.dralania.autoreference.utilitaires.NetworkUtils;

import org.json.JSONObject;

/**
 * Extension de AsyncTask pour gerer le service de chargement de la liste des VE.
 */
class UsedCarsLoadTask extends AsyncTask<Void, Void, Void>{
	
	final UsedCarsFragment fragment;

    UsedCarsLoadTask(UsedCarsFragment parentFragment) {
        super();
        fragment = parentFragment;
    }


    /**
     * Only starts the asynchronous AQuery request; the response arrives later on the callback.
     */
    protected Void fetchUsedCars(Void...params) {
    	fragment.serviceQuery = new AQuery(fragment.getActivity().getApplicationContext());
		String url = "http://vendor-site.example/autoreference/ws/wsOccasNew.php";
		fragment.serviceQuery.ajax(url, JSONObject.class, new UsedCarsResponseListener(this));

		return null;
    }
    
    /**
     * Afficher la liste des vehicules occasions dans la liste
     * et masquer la barre de progression si les donnees sont disponibles
     *
     */
    protected void refreshAdapter(Void result) {
		// Nothing is refreshed while the list is empty or a load is still marked in progress.
		if (AppData.getInstance().getUsedCars().size() > 0) {
			if (!fragment.loading) {
				fragment.adapter.notifyDataSetChanged();
				fragment.progressBar.setVisibility(View.INVISIBLE);
			}
		}
    }

    /** {@inheritDoc} */
    protected void onPostExecute(Void result) {
    	// This call usually runs before the response, while loading is still true, and has no
    	// effect then.
    	refreshAdapter(result);
    }
    
    @Override
    protected void onPreExecute() {
    	// Eviter de lancer le chargement s'il n'y a pas de connexion
		if (NetworkUtils.getConnectionStatus(fragment.getActivity().getApplicationContext()) == NetworkUtils.STATUS_CONNECTED) {
			// Du fait que l'indicatiuon de la barre de progression est liee a la presence de donnees
			// celle-ci ne peut etre affichee a ce moment. Cette boolean indique qu'un rafraichissement
			// (cf refreshadapter) est en cours
			fragment.loading = true;
		} else {
			// Without a connection, loading stays false, but doInBackground still sends the
			// request.
			Toast.makeText(fragment.getActivity().getApplicationContext(), "Attention, pas de connexion Internet", Toast.LENGTH_LONG)
    		.show();
		}
    } 

	
	/** {@inheritDoc} */
	@Override
	protected Void doInBackground(Void...params) {
		return fetchUsedCars(params);
	}
}
