/*
 * Reports whether the device has a connected active network, asking the platform
 * ConnectivityManager through the Context given at construction.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    private final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    public boolean isNetworkOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Null means there is no active network at all, so the result is false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
