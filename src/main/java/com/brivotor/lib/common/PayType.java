/*
 * Pay channel codes; a payment record's payType carries MM_SMS's value 1.
 */
package com.brivotor.lib.common;

public enum PayType {
    MM_SMS(1);

    private final int value;

    PayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
