/*
 * Lets Robolectric take over Helper's engine calls. Tests then read each call, in order, from the
 * static calls list as text of the form "name arg ...".
 */
package com.dalbeza.avenger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for Helper's native methods (the engine's), logging and keeping each call. */
@Implements(Helper.class)
public class ShadowHelper {
    /**
     * Static, so it outlives a single test; AvengerTest clears it before each game starts.
     */
    public static final List<String> calls = new ArrayList<String>();

    @Implementation
    protected static void purchaseComplete(boolean succ, int type) {
        record("purchaseComplete " + succ + " " + type);
    }

    @Implementation
    protected static void setAudio(boolean audioOn) {
        record("setAudio " + audioOn);
    }

    private static void record(String call) {
        Log.d("Helper", call);
        calls.add(call);
    }
}
