package com.dralania.autoreference.detail;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.dralania.autoreference.AppData;
import com.dralania.autoreference.utilitaires.NetworkUtils;

import org.json.JSONObject;

/**
 * Tache de chargement de la liste des vehicules neufs.
 */
class NewCarsLoadTask extends AsyncTask<Void, Void, Void>{
	
	final NewListFragment fragment;

    /**
     * Runs on the background thread but only starts an asynchronous AQuery request and returns at
     * once. The actual parsing happens later in NewCarsResponseListener.
     */
    protected Void fetchNewCars(Void...params) {
    	fragment.serviceQuery = new AQuery(fragment.getActivity().getApplicationContext());
		String url = "http://vendor-site.example/autoreference/ws/wsNeuf.php";
		// The callback later calls refreshAdapter itself, because onPostExecute runs before the
		// response arrives.
		fragment.serviceQuery.ajax(url, JSONObject.class, new NewCarsResponseListener(this));

		return null;
    }
    
    NewCarsLoadTask(NewListFragment parentFragment) {
        super();
        fragment = parentFragment;
    }
    
    /**
     * Afficher la liste des vehicules neufs dans la liste
     * et masquer la barre de progression si les donnees sont disponibles
     *
     */
    protected void refreshAdapter(Void result) {
		// Nothing is refreshed while the list is empty or loading is still true, so the progress
		// bar stays visible until a non-empty response has been parsed.
		if (AppData.getInstance().getNewCars().size() > 0) {
			if (!fragment.loading) {
				System.out.println("Taille du tableau des Neufs : "+ AppData.getInstance().getNewCars().size());
				fragment.adapter.notifyDataSetChanged();
				fragment.progressBar.setVisibility(View.INVISIBLE);
			}
		}
    }

    /** {@inheritDoc} */
    protected void onPostExecute(Void result) {
    	// This call usually comes before the response, while loading is still true, so it changes
    	// nothing.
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
			// Without a connection, loading stays false, but the request is still sent from
			// doInBackground.
			Toast.makeText(fragment.getActivity().getApplicationContext(), "Attention, pas de connexion Internet", Toast.LENGTH_LONG)
    		.show();
		}
    } 

	
	/** {@inheritDoc} */
	@Override
	protected Void doInBackground(Void...params) {
		return fetchNewCars(params);
	}
}
