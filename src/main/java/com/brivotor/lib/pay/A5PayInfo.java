package com.brivotor.lib.pay;

/**
 * What a payer tells of a pay point.
 */
public class A5PayInfo {
}
