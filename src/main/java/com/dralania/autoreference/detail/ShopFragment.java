/*
 * Shows the shop web page in a WebView under an advertising banner, with a progress bar for the
 * page load. onCreate turns on the options menu and the action bar home button. onCreateView picks
 * a banner image by screen density, wires its click listener and a chrome client that receives
 * this fragment, and loads the page only when the network check reports a connection. The home
 * item in the options menu opens the info screen.
 */
package com.dralania.autoreference.detail;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.dralania.autoreference.R;
import com.dralania.autoreference.info_activity;
import com.dralania.autoreference.utilitaires.NetworkUtils;

/**
 * Fragment "Boutique" avec webview pointant sur le site de la boutique.
 */
public class ShopFragment extends Fragment{
	/** Barre de progression chargement du site. */
	ProgressBar progressBar;
	/** View du fragment. */
	private WebView myWebview;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        
        // Définir le titre de l'action bar
        getActivity().setTitle("Actu");
    	// Autoriser l'action bar à répondre à l'objet "Up" : application logo
        getActivity().getActionBar().setHomeButtonEnabled(true);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_boutique,
                container, false);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarBoutique);
		/** Chargement de la pub affichee dans le bandeau. */  
		AQuery pubBandeauBoutique = new AQuery(rootView);
			
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		String extens = "";
		int densiteEcran = metrics.densityDpi;
		// Medium density picks the plain .png banner and high density or above picks the @2x
		// image; any other density appends nothing to the base name.
		if (densiteEcran == DisplayMetrics.DENSITY_MEDIUM)
			extens = ".png";
		else
			if (densiteEcran >= DisplayMetrics.DENSITY_HIGH)
				extens="@2x.png";

		String bandeauBoutique = "http://vendor-site.example/autoreference/img/boutique/bandeau" + extens;
		// AQuery loads the banner with memory and file caching on, and uses the bundled drawable
		// as the fallback image.
		pubBandeauBoutique.id(R.id.pubBandeauBoutique).image(bandeauBoutique, true, true, 0, R.drawable.bandeauarrierepub_a_vendre);

		ImageView bandeauBoutiqueView = (ImageView) rootView.findViewById(R.id.pubBandeauBoutique);
		bandeauBoutiqueView.setOnClickListener(new BoutiqueBannerListener(this));	
		
        myWebview = (WebView) rootView.findViewById(R.id.webView);
        
        myWebview.getSettings().setLoadWithOverviewMode(true);
        myWebview.getSettings().setUseWideViewPort(true);
        
        myWebview.setWebChromeClient(new NewsWebChromeClient(this));
        
        // Autoriser zoom et scroll sur une page web
        WebSettings webSettings = myWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);    
        webSettings.setUseWideViewPort(true);
       
        // Charger la page si une connexion est disponible
        if (NetworkUtils.getConnectionStatus(getActivity().getApplicationContext()) == NetworkUtils.STATUS_CONNECTED) {
        	// The progress bar is made visible only when a load actually starts; without a
        	// connection it keeps its layout visibility and only a toast is shown.
        	progressBar.setVisibility(View.VISIBLE);
        	myWebview.loadUrl("http://www.car-shop.example/autoreference.html");
        	// Afficher le titre de l'action bar juste pendant le chargement
        	getActivity().setTitle("Chargement...");
        } else {
        	Toast.makeText(getActivity().getApplicationContext(), "Attention, pas de connexion Internet", Toast.LENGTH_LONG)
        	.show();
        }
        
        return rootView;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i("Autoref", "Dans le menu boutique");
	    switch (item.getItemId()) {
	        // The logo's Up action opens the info screen as a new activity; returning false for
	        // other items lets the activity or other fragments handle them.
	        case android.R.id.home:
	        	startActivity(new Intent(getActivity(), info_activity.class));
	            return true;
	        default:
	            return false;
	    }
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
}
