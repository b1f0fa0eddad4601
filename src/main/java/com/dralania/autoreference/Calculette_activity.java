/*
 * Shows a remote calculator page in a WebView with JavaScript on, zoom controls off and a wide
 * viewport, sending navigation and load errors through CalculetteWebClient.
 */
package com.dralania.autoreference;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class Calculette_activity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculette);
		webView = (WebView) findViewById(R.id.webViewCalculette);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		// The client is set before loadUrl so that the first load and any error from it already go
		// through the client.
		webView.setWebViewClient(new CalculetteWebClient(this));
		webView.loadUrl("http://dealer.example/carvista/calcul/calcul.html");
	}
}
