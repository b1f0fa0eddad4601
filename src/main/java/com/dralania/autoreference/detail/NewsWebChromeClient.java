/*
 * Follows a WebView's loading progress for ShopFragment. At 100 percent it sets the activity title
 * to "Actu" and hides the fragment's progress bar, ignoring any exception, for example when the
 * fragment has no activity.
 */
package com.dralania.autoreference.detail;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsWebChromeClient extends WebChromeClient {
    final ShopFragment fragment;

    NewsWebChromeClient(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {

        super.onProgressChanged(view, progress);
        if (progress == 100) {

            try {
                fragment.getActivity().setTitle("Actu");
                fragment.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {

            }


        }

    }

}
