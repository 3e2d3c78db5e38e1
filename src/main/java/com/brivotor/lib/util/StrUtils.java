/*
 * Checks for an empty string and parses dotted version text into one int.
 */
package com.brivotor.lib.util;

public class StrUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * "1.2.3" gives 10203: each part takes two decimal digits.
     */
    public static int parseVersion(String version) {
        int value = 0;
        for (String part : version.split("\\.")) {
            // Each part must be between 0 and 99 to keep its own digits: "1.100" and "2.0" both
            // give 200. A part that is not a number throws NumberFormatException.
            value = value * 100 + Integer.parseInt(part);
        }
        return value;
    }
}
