package math;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * A utility class for {@code int} arithmetic.
 */
public final class IntArithmetic {

    public static int checkedAdd2(final int a, final int b) {
        // Widening to long makes the sum exact, and narrowing back changes it only on overflow,
        // e.g. MAX_VALUE + 1 is 2147483648 but casts to -2147483648.
        final long expectedResult = (long) a + b;
        final int result = (int) expectedResult;
        if (expectedResult != result) {
            throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
        }
        return result;
    }

    /**
     * Returns the result of dividing {@code p} by 8, rounding using the specified {@code mode}.
     */
    public static int divideRounded(final int p, final RoundingMode mode) {
        Objects.requireNonNull(mode);
        // Division truncates toward zero, so rem keeps the sign of p, e.g. -13 gives div -1 and
        // rem -5.
        final int div = p / 8;
        final int rem = p - 8 * div; // equal to p % 8

        if (rem == 0) {
            return div;
        }

        /*
         * Normal Java division rounds towards 0, consistent with RoundingMode.DOWN. We calculate whether the final
         * result should be one bigger in absolute value than what would be returned by div.
         */
        final boolean increment;

        switch (mode) {
            case UNNECESSARY:
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                // Either rounding is unnecessary, or we throw an exception

            case DOWN:
                increment = false;
                break;

            case UP:
                increment = true;
                break;

            case CEILING:
                increment = sign(p, 8) > 0; // round up if the exact result is positive
                break;

            case FLOOR:
                increment = sign(p, 8) < 0; // round down if the exact result is negative
                break;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Compare the remainder with half of the divisor
                final int absoluteRemainder = Math.abs(rem);
                // Positive when |rem| is past half of 8, zero exactly at 4, e.g. rem 5 gives 5 - 3
                // = 2.
                final int relativeRemainder = absoluteRemainder - (8 - absoluteRemainder);
                if (relativeRemainder == 0) {
                    // On a tie, HALF_UP always increments, HALF_EVEN only when div is odd, and
                    // HALF_DOWN never does.
                    increment = mode == RoundingMode.HALF_UP | (mode == RoundingMode.HALF_EVEN & (div & 1) != 0);
                } else {
                    increment = relativeRemainder > 0;
                }
                break;

            default:
                throw new AssertionError();
        }
        // Steps one unit away from zero; with the divisor 8 the step sign is the sign of p, and p
        // is never 0 here.
        return increment ? div + sign(p, 8) : div;
    }

    /**
     * Returns 1 when a and b have the same sign bit and -1 otherwise; zero counts as positive.
     */
    private static int sign(final int a, final int b) {
        // if a and b have the same signum, the expression ((a ^ b) >> (Integer.SIZE -
        // 1)) has the value 0, otherwise -1
        // therefore the result is 1 for equal signs and -1 otherwise.
        return 1 | ((a ^ b) >> (Integer.SIZE - 1));
    }

    /**
     * Returns {@code x} modulo 65536 as a non-negative value.
     */
    public static int mod65536(final int x) {
        // Java % keeps the dividend's sign, so -1 % 65536 is -1, and the next line lifts it to
        // 65535.
        final int rem = x % (1 << Short.SIZE);
        return rem < 0 ? rem + (1 << Short.SIZE) : rem;
    }
}
