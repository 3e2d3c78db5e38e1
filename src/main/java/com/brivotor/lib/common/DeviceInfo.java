package com.brivotor.lib.common;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * The screen size class: 1 small, 2 normal (phones), 3 large, 4 xlarge (tablets).
     */
    public int getDeviceType() {
        // The mask drops the other screenLayout bits. 0 means SCREENLAYOUT_SIZE_UNDEFINED.
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
