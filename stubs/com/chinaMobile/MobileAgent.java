// Stand-in for China Mobile's analytics agent (the service cannot be had here): it only logs.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {
    public static void onPause(Context context) {
        Log.d("MobileAgent", "onPause");
    }

    public static void onResume(Context context) {
        Log.d("MobileAgent", "onResume");
    }
}
