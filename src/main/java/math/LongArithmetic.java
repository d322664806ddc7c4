package math;

import sql.SqlQueryRunner;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * A utility class for {@code long} arithmetic.
 */
public final class LongArithmetic {

    public static long checkedAdd3(final long a, final long b) {
        final long result = a + b;
        // overflow only if both operands have the same sign and the result's sign differs
        if (!((a ^ b) < 0 | (a ^ result) >= 0)) {
            throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
        }
        return result;
    }

    /**
     * Returns the result of dividing {@code p} by {@code q}, rounding using the specified {@code mode}.
     */
    public static long divideRounded(final long p, final long q, final RoundingMode mode) {
        Objects.requireNonNull(mode);
        final long div = p / q; // throws if q == 0
        final long rem = p - q * div; // equal to p % q

        if (rem == 0) {
            return div;
        }

        /*
         * Normal Java division rounds towards 0, consistent with RoundingMode.DOWN. We calculate whether the final result
         * should be one bigger in absolute value than what would be returned by div.
         */
        final boolean increment;

        switch (mode) {
            case UNNECESSARY:
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }

            case DOWN:
                increment = false;
                break;

            case UP:
                increment = true;
                break;

            case CEILING:
                increment = sign(p, q) > 0; // round up if the exact result is positive
                break;

            case FLOOR:
                increment = sign(p, q) < 0; // round down if the exact result is negative
                break;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Compare the remainder with half of the divisor
                final long absoluteRemainder = Math.abs(rem);
                // Compares |rem| with the rest of |q|, e.g. p = 7, q = 2 gives rem 1 and 1 - 1 =
                // 0, a tie.
                final long relativeRemainder = absoluteRemainder - (Math.abs(q) - absoluteRemainder);
                if (relativeRemainder == 0) {
                    increment = mode == RoundingMode.HALF_UP | (mode == RoundingMode.HALF_EVEN & (div & 1L) != 0L);
                } else {
                    increment = relativeRemainder > 0;
                }
                break;

            default:
                throw new AssertionError();
        }
        // Adds one unit in the sign of the exact quotient, moving away from zero, e.g. p = 7, q =
        // -2 with UP turns div -3 into -4.
        return increment ? div + sign(p, q) : div;
    }

    private static int sign(final long a, final long b) {
        // if a and b have the same signum, the expression ((a ^ b) >> (Long.SIZE -
        // 1)) has the value 0, otherwise -1
        // therefore the result is 1 for equal signs and -1 otherwise.
        return 1 | (int) ((a ^ b) >> (Long.SIZE - 1));
    }

    /**
     * Returns the greatest common divisor of {@code a}, {@code b}. Returns the other argument if
     * either argument is zero.
     */
    public static long gcd(final long a, final long b) {
        // Both arguments must be non-negative; gcd(0, 0) returns 0 through the early exits below.
        SqlQueryRunner.checkNonNegative(a, "a");
        SqlQueryRunner.checkNonNegative(b, "b");
        if (a == 0) return b; // 0 % b == 0, so b divides a, but the converse doesn't hold.
        if (b == 0) return a; // similar logic

        /*
         * Binary GCD: take common powers of 2 out of a and b. This is the largest i such that 2^i divides both a and b.
         */

        int i = Long.numberOfTrailingZeros(a); // a nonzero
        long utils = a >> i;

        int j = Long.numberOfTrailingZeros(b); // b nonzero
        long v = b >> j;

        while (utils != v) {
            // INVARIANT: utils and v are both odd.
            final long delta = utils - v;
            // This is delta when delta is negative and 0 otherwise, which lets the next lines work
            // without a branch.
            final long minDeltaOrZero = delta & (delta >> (Long.SIZE - 1));

            // absolute value of delta without branching
            final long absDelta = delta - minDeltaOrZero - minDeltaOrZero;
            // When utils < v, v becomes the old utils, so v always keeps the smaller of the two
            // odd values.
            v += minDeltaOrZero;
            // The difference of two odd values is even and nonzero, so stripping its trailing
            // zeros leaves utils odd again.
            utils = absDelta >> Long.numberOfTrailingZeros(absDelta);
        }
        // Restores the shared power of two, e.g. gcd(12, 18): 3 and 9 reduce to 3, and 3 << min(2,
        // 1) gives 6.
        return utils << Math.min(i, j);
    }

    /**
     * Returns the product of {@code a} and {@code b}, or {@code Long.MAX_VALUE} or {@code Long.MIN_VALUE}
     * (matching the sign of the exact product) if it overflows.
     */
    public static long saturatedMultiply(final long a, final long b) {
        /*
         * If the combined count of leading zeros and leading ones of both operands exceeds Long.SIZE + 1,
         * the product is certainly representable by a long.
         */
        final int leadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a)
            + Long.numberOfLeadingZeros(b)
            + Long.numberOfLeadingZeros(~b);

        if (leadingZeros > Long.SIZE + 1) {
            return a * b; // the result is definitely representable by a long
        }

        final boolean aSign = a < 0;

        // Adding 1 when the signs differ wraps to MIN_VALUE, so this is the saturation value that
        // matches the sign of the product.
        final long max = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));
        // With fewer than Long.SIZE leading sign bits the product always overflows, and so does
        // MIN_VALUE times a negative a.
        if ((leadingZeros < Long.SIZE) | (b == Long.MIN_VALUE & aSign)) {
            return max;
        }
        final long prod = a * b;
        // Division settles the borderline cases; a == 0 is skipped because the product is then 0
        // and the division would throw.
        if (a != 0 && prod / a != b) {
            return max;
        }
        return prod;
    }
}
