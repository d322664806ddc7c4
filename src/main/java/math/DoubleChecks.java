package math;

import common.CommonUtils;

/**
 * A utility class for {@code double} checks.
 */
public final class DoubleChecks {

    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    /**
     * Returns whether {@code d} is a finite value without a fractional part.
     */
    public static boolean isWholeNumber(final double d) {
        if (Math.getExponent(d) > Double.MAX_EXPONENT) {
            return false; // infinity and NaN
        }
        // Zero needs this early exit: its significand bits are 0, so a trailing-zero count of 64
        // would make the final test false.
        if (d == 0.0) {
            return true;
        }

        CommonUtils.checkArgument(Math.getExponent(d) <= Double.MAX_EXPONENT, "not a normal value");
        final int exponent = Math.getExponent(d);
        final long significandBits = Double.doubleToRawLongBits(d) & 0xfffffffffffffL;
        // subnormal values have no implicit leading bit
        final long significand = exponent == -1023 ? significandBits << 1 : significandBits | 0x10000000000000L;
        // The value is whole when its lowest set significand bit is at or above the binary point,
        // e.g. 6.0 = 1.1b * 2^2 gives 52 - 51 = 1 <= 2.
        return 52 - Long.numberOfTrailingZeros(significand) <= Math.getExponent(d);
    }
}
