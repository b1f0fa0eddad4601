/*
 * Keeps advert navigation inside the WebView. It also handles load failures: page errors are only
 * logged, and pages with SSL errors are refused.
 */
package com.dralania.autoreference.detail;

import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PubWebViewClient extends WebViewClient {

    final PubWebFragment pubFragment;

    PubWebViewClient(PubWebFragment fragment) {
        this.pubFragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // The error is only logged, and the WebView shows its own error page.
        Log.v("MyWebViewClient", "Erreur url");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops any page whose certificate fails validation, so the page does not load.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)   {
        // The tapped link loads in this same WebView. The title is changed to a loading text, and
        // the progress bar is shown until PubWebChromeClient hides it at 100 percent.
        view.loadUrl(url);

        pubFragment.getActivity().setTitle("Chargement...");

        pubFragment.progressBar.setVisibility(View.VISIBLE);
        return false;
    }
}
