/*
 * Hides the advert screen's progress bar once the WebView reports that loading is complete.
 */
package com.dralania.autoreference.detail;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PubWebChromeClient extends WebChromeClient {

    final PubWebFragment pubFragment;

    PubWebChromeClient(PubWebFragment fragment) {
        this.pubFragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Progress values below 100 leave the bar as it is. The bar is set visible again by
        // PubWebFragment and PubWebViewClient.
        if (progress == 100) {
            // progressBar is bound in onCreateView, and any exception here is swallowed.
            try {
                pubFragment.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {

            }
        }
    }

}
