/*
 * Shows a web advert page in a WebView, with a progress bar and a close button. The "idPub"
 * argument selects one of six fixed pages, but only when a connection is reported; otherwise a
 * toast warns the user. PubWebViewClient shows the progress bar when the page changes,
 * PubWebChromeClient hides it at 100 percent, and PubWebCloseListener decides where closing leads.
 */
package com.dralania.autoreference.detail;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dralania.autoreference.R;
import com.dralania.autoreference.utilitaires.NetworkUtils;

public class PubWebFragment extends Fragment {

    /**
     * Package-private so that PubWebChromeClient and PubWebViewClient can show or hide it.
     */
    ProgressBar progressBar;
    private WebView webView;
    private Button closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_pubweb, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarBoutique);

        closeButton = (Button) rootView.findViewById(R.id.buttonFermerPub);

        closeButton.setOnClickListener(new PubWebCloseListener(this));

        webView = (WebView) rootView.findViewById(R.id.webView);

        // Overview mode together with a wide viewport makes the page fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // The chrome client watches load progress, and the view client handles link taps, errors
        // and SSL failures.
        webView.setWebChromeClient(new PubWebChromeClient(this));

        webView.setWebViewClient(new PubWebViewClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);

        //verification si connexion internet

        if (NetworkUtils.getConnectionStatus(getActivity().getApplicationContext()) == NetworkUtils.STATUS_CONNECTED) {

            // The bar is shown before loadUrl, and PubWebChromeClient hides it at 100 percent.
            progressBar.setVisibility(View.VISIBLE);

            Bundle bundle = getArguments();
            // The id is compared against six fixed values. An id matching none of them loads no
            // page.
            if (bundle.containsKey("idPub")) {
                if (bundle.getString("idPub").equals("pubDepart")) {
                    webView.loadUrl("http://www.carpoint.example/pubhome");
                } else if (bundle.getString("idPub").equals("pubOccas")) {
                    webView.loadUrl("http://www.carpoint.example/puboccasion");
                } else if (bundle.getString("idPub").equals("pubNeuf")) {
                    webView.loadUrl("http://www.carpoint.example/pubneuf");
                } else if (bundle.getString("idPub").equals("pubSav")) {
                    webView.loadUrl("http://www.carpoint.example/pubsav");
                } else if (bundle.getString("idPub").equals("pubVendre")) {
                    webView.loadUrl("http://www.carpoint.example/pubvente");
                } else if (bundle.getString("idPub").equals("pubBoutique")) {
                    webView.loadUrl("http://www.carpoint.example/pubboutique");
                }
            }

            //fin verification connexion internet
        } else {

            // With no connection, no page is loaded and the progress bar is not shown. Only this
            // toast tells the user.
            Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Attention, pas de connexion Internet", Toast.LENGTH_LONG);
            toast.show();

        }


        return rootView;

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
