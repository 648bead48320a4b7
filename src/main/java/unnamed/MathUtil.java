package unnamed;

/**
 * This final class provides mathematical functions computed by series
 * expansion.
 */
public final class MathUtil {

    /**
     * Returns Euler's number raised to a specified power.
     *
     * @param value the power to raise {@code e} to
     * @return {@code e} raised to the specified {@code value}
     */
    public static double exp(double value) {
        double result = 1.0;

        if (value == 0) {
            return result;
        }

        boolean negative = false;

        // e^-x is computed as 1 / e^x. A large x gives an infinite e^x and so a result of 0.
        if (value < 0) {
            negative = true;
            value = -value;
        }

        // halve the value into [0, 1], where the series converges fast, and
        // square the sum back; ten halvings reach past 709, where exp overflows
        int halvings = 0;
        while (value > 1.0 && halvings < 10) {
            value /= 2.0;
            halvings++;
        }

        // For example, 8 halves three times to 1.0. The series sums to about e, and squaring three
        // times gives e^8.
        double term = value / 1.0;  // first term: x^1/1!

        // Adds the terms x^1/1! through x^48/48! onto the leading 1.
        for (long k = 2; k < 50; k++) { // sum terms up to 50
            result += term;
            term = term * value / k;
        }
        for (; halvings > 0; halvings--) {
            result *= result;
        }

        if (negative) {
            result = 1.0 / result;
        }

        return result;
    }

    /**
     * Helper for a logarithmic function ln(x), for x in (0, 1]
     */
    private static double logSeries(double x) {
        if (!(x > 0)) {
            return Double.NaN;
        }

        double result = 0.0;
        int shifts = 0;

        // Scale x above 1 by doubling, then halve once into (0.5, 1]
        while (x > 0.0 && x <= 1.0) {
            x *= 2.0;
            shifts++;
        }
        x /= 2.0;
        shifts--;

        // Series expansion: ln(x) = 2 * (z + z^3/3 + z^5/5 + ...)
        double z = (x - 1) / (x + 1);
        double zSquared = z * z;

        double term = z;
        for (long n = 1; n < 50; n += 2) { // sum odd terms up to 49
            result += term / n;
            term *= zSquared;
        }

        result *= 2.0;

        final double LN2 = 0.6931471805599453; // ln(2)
        for (int i = 0; i < shifts; i++) {
            result -= LN2;
        }

        return result;
    }

    private static double ln(double x) {
        if (!(x > 0)) {
            return Double.NaN;
        }

        if (x == 1.0) {
            return 0.0;
        }

        // ln x = -ln(1/x) keeps the argument of logSeries within (0, 1).
        if (x > 1.0) {
            return -logSeries(1.0 / x);
        }

        return logSeries(x);
    }

    /**
     * Returns the value of the first argument raised to the power of the
     * second argument.
     *
     * @param base base value
     * @param exponent exponent
     * @return the value {@code base}<sup>{@code exponent}</sup>
     */
    public static double pow(double base, double exponent) {
        // Handle special cases
        if (base == 0.0)
            return exponent == 0.0 ? 1.0 : (exponent < 0 ? Double.POSITIVE_INFINITY : 0.0);
        if (base == 1.0)
            return 1.0;
        if (exponent == 0.0)
            return 1.0;
        if (exponent == 1.0)
            return base;

        // Check if exponent is an integer
        long exponentLong = (long) Math.floor(exponent);
        boolean isInteger = (exponent == exponentLong);

        // Integer exponents are handled before the negative-base check, so (-2)^3 gives -8 rather
        // than NaN.
        if (isInteger) {
            boolean negative = (exponent < 0);
            long exp = negative ? -exponentLong : exponentLong;

            double result = base;
            // Runs |exponent| - 1 times, so the cost grows with the exponent. For example, 2^-3
            // multiplies up to 8 and then returns 0.125.
            for (long i = 1; i < exp; i++) {
                result *= base;
            }

            return negative ? 1.0 / result : result;
        }

        // For negative base with non-integer exponent
        if (base < 0) {
            return Double.NaN;
        }

        // a^b = e^(b ln a). For example, pow(4, 0.5) = exp(0.5 * 1.386), which is 2.
        return exp(exponent * ln(base));
    }
}
