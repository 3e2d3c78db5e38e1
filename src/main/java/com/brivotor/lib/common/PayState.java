package com.brivotor.lib.common;

/**
 * The pay result codes of A5PayCallback.
 */
public enum PayState {
    /**
     * The values match A5PayCallback's resultCode and go out as payState.
     */
    FAILED(0), SUCCEEDED(1), CANCELLED(2), TIMED_OUT(3), ORDERED(4);

    private final int value;

    PayState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
