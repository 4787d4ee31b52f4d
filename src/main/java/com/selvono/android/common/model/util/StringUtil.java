/*
 * Builds tables of all 256 byte values and their decoded chars when the class loads, and offers a
 * null-or-empty check.
 */
package com.selvono.android.common.model.util;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class StringUtil {

    private static byte[] byteTable = new byte[256];
    private static char[] charTable = new char[256];
    private static Method plainStringMethod;

    static {
        for (int a = Byte.MIN_VALUE; a <= Byte.MAX_VALUE; ++a) {
            // Subtracting Byte.MIN_VALUE shifts the signed range, so -128 lands at index 0 and 127
            // at 255.
            byteTable[a - Byte.MIN_VALUE] = (byte) a;
        }
        // Only the first 255 bytes are decoded, with the platform default charset; if that yields
        // fewer chars, the loop stops early and the remaining slots stay '\0'.
        String strTable = new String(byteTable, 0, charTable.length - 1);
        for (int a = 0, strTableLength = strTable.length(); a < charTable.length - 1
                && a < strTableLength; ++a) {
            charTable[a] = strTable.charAt(a);
        }
        try {
            plainStringMethod = BigDecimal.class
                    .getMethod("toPlainString");
        } catch (NoSuchMethodException e) {
        }

    }

    public static boolean isEmpty(String value) {
        // A whitespace-only string such as " " counts as not empty.
        return value == null || "".equals(value);
    }


}
