/*
 * True when some element equals value; a null array throws.
 */
package com._65.sdk.utils;

public class Arrays {

    public static boolean contain(String[] values, String value) {
        return java.util.Arrays.asList(values).contains(value);
    }
}
