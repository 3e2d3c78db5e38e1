package com.brivotor.lib.pay;

/**
 * resultCode equals PayState.getValue() for the same outcome.
 */
public interface A5PayCallback {
    /**
     * resultCode: 0 failed, 1 paid, 2 cancelled, 3 timed out, 4 already ordered.
     */
    void onPayResult(int resultCode, int point);
}
