/*
 * Divides BigDecimals to two decimal places with half-up rounding, e.g. 2/3 gives 0.67.
 */
package br.com.torlalin.cleanversion.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

    public static BigDecimal divideBigDecimal(BigDecimal dividend, BigDecimal divisor) {
        return dividend.divide(divisor, 2, RoundingMode.HALF_UP);
    }
}
