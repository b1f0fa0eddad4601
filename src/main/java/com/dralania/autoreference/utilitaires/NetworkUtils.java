package com.dralania.autoreference.utilitaires;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the active network is connected.
 */
public class NetworkUtils {

    public static final int STATUS_CONNECTED = 1;

    /**
     * @return STATUS_CONNECTED when the active network is connected, 0 otherwise
     */
    public static int getConnectionStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, for example in airplane mode. Reading it
        // needs the ACCESS_NETWORK_STATE permission.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() ? STATUS_CONNECTED : 0;
    }
}
