/*
 * Compares char sequences by content, whatever their classes.
 */
package com.norrolio.arad.utils;

/**
 * Null-safe text helpers.
 */
public class StringUtils {
    private StringUtils() {
    }

    /** True when both are null or both hold the same characters. */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        // Different lengths end the check early; otherwise a String and a StringBuilder holding
        // "abc" are equal.
        if (a == null || b == null || a.length() != b.length()) return false;
        return a.toString().equals(b.toString());
    }
}
