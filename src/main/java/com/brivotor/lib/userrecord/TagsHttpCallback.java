package com.brivotor.lib.userrecord;

import com.brivotor.lib.net.A5HttpCallback;

import java.net.HttpURLConnection;

/**
 * Tells the game's callback whether the report server took the tags.
 */
class TagsHttpCallback implements A5HttpCallback {
    private final A5UserRecordCB callBack;

    TagsHttpCallback(UserRecordManager manager, A5UserRecordCB callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onResponse(int code) {
        if (callBack != null) {
            // Only 200 counts. -1 (no answer) and any other status give false.
            callBack.onResult(code == HttpURLConnection.HTTP_OK);
        }
    }
}
