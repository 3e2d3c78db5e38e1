package com.brivotor.lib.pay;

import android.content.Intent;

/**
 * A payer: pays a pay point and follows the game activity's lifecycle.
 */
public interface A5Pay {
    A5PayInfo getA5PayInfo(int i);

    String getName();

    void onActivityResult(int i, int j, Intent intent);

    /**
     * A5Lib calls this right after constructing the payer, before any other call.
     */
    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void pay(int point, A5PayCallback callback);
}
