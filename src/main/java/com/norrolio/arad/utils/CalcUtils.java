/*
 * Adds, subtracts and multiplies doubles through BigDecimal.valueOf, which takes each value's
 * shortest decimal string, then converts the result back to double.
 */
package com.norrolio.arad.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic: each operand is taken by its decimal form, so 0.1 + 0.2 gives 0.3.
 */
public class CalcUtils {
    private CalcUtils() {
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        // Example: 0.1 times 3 gives 0.3 here, where plain double multiplication gives
        // 0.30000000000000004.
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
