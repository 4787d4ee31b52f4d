/*
 * Stand-in for the devsmart Android utility library's StringUtils: only the member the app calls.
 */
package com.devsmart.android;

public final class StringUtils {

    private StringUtils() {
    }

    /** True when the string is null or empty. */
    public static boolean a(String str) {
        return str == null || str.length() == 0;
    }
}
