/*
 * Keeps link navigation inside the calculator's WebView and shows a long toast whenever a page
 * fails to load.
 */
package com.dralania.autoreference;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class CalculetteWebClient extends WebViewClient {

	final Calculette_activity activity;
	
	CalculetteWebClient(Calculette_activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the link in this same view, so navigation never leaves for an external browser.
		view.loadUrl(url);
		
		return false;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		Toast.makeText(activity, "Erreur de chargement de la page",
				Toast.LENGTH_LONG).show();
	}
}
