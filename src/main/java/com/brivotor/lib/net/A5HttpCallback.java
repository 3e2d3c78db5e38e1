package com.brivotor.lib.net;

/**
 * HttpRequester calls this on its background thread, not the main thread.
 */
public interface A5HttpCallback {
    /**
     * code: the HTTP status of the answer, or -1 when none came.
     */
    void onResponse(int code);
}
