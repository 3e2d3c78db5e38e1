/*
 * Reports the active network type, shifted up by one so that 0 can mean no network; A5Lib.onCreate
 * hands it to the record manager.
 */
package com.brivotor.lib.common;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkInfo {
    private final Context context;

    public NetworkInfo(Context context) {
        this.context = context;
    }

    /**
     * 0 with no network, else the active network's ConnectivityManager type + 1.
     */
    public int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        // For example, TYPE_MOBILE (0) gives 1.
        return info == null ? 0 : info.getType() + 1;
    }
}
