/*
 * Posts JSON text to a URL on one background thread and hands the HTTP status to a callback. The
 * executor has a single thread, so requests go out in the order send was called, and each one
 * waits for the one before it. The callback runs on that thread, not on the caller's. shutdown
 * lets queued requests finish and refuses new ones.
 */
package com.brivotor.lib.net;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends POSTs one after another on a background thread.
 */
public class HttpRequester {
    private final int timeout;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * @param timeout connect and read timeout in milliseconds
     */
    public HttpRequester(int timeout) {
        this.timeout = timeout;
    }

    public void send(final String url, final String content, final A5HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when any step throws an IOException, a timeout included, so the
                // callback still runs once for each send.
                int code = -1;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // The same limit applies to connecting and to each read, so one slow server
                    // can hold the whole queue up for that long at each wait.
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(content.getBytes(StandardCharsets.UTF_8));
                    out.close();
                    code = connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException e) {
                    Log.e("HttpRequester", "send failed: " + url, e);
                }
                if (callback != null) {
                    callback.onResponse(code);
                }
            }
        });
    }

    public void shutdown() {
        executor.shutdown();
    }
}
