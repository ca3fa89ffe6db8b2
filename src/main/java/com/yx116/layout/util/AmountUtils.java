/*
 * Each method converts its doubles with BigDecimal.valueOf, which takes their shortest decimal
 * text. So subtract(1.1, 0.9) gives 0.2 rather than 0.20000000000000007.
 */
package com.yx116.layout.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact sums of money (decimal, not binary floating point). */
public class AmountUtils {

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double divide(double a, double b) {
        // Rounds to two places, half away from zero: divide(2, 3) gives 0.67. A b of 0 throws
        // ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
