/*
 * Compares the code's own TrigMath and MathUtil functions with java.lang.Math. It covers atan and
 * atan2 in all four sign combinations, asin and acos across [-1, 1], exp from -50 to 50, and pow
 * with integer, fractional, negative and zero operands. It also checks the exact results on the
 * axes and at the bounds, and NaN for input outside the domain.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MathTest {

    @Test
    public void inverseTrigonometryAgreesWithJavaAcrossTheQuadrants() {
        double[] values = { 0.1, 0.3, 0.7, 1, 1.8, 5 };  // each branch of the atan reduction
        for (double x : values) {
            for (double y : values) {
                for (int quadrant = 0; quadrant < 4; quadrant++) {
                    // Quadrant 0 gives (+y, +x), 1 gives (+y, -x), 2 gives (-y, -x) and 3 gives
                    // (-y, +x); quadrant % 3 == 0 holds only for 0 and 3.
                    double sy = quadrant < 2 ? y : -y, sx = quadrant % 3 == 0 ? x : -x;
                    assertEquals(Math.atan2(sy, sx), TrigMath.atan2(sy, sx), 1e-9);
                }
            }
            assertEquals(Math.atan(x), TrigMath.atan(x), 1e-9);
            assertEquals(Math.atan(-x), TrigMath.atan(-x), 1e-9);
        }
        // The bound 1.0001 rather than 1 keeps the last step near 1 after 40 additions of 0.05,
        // even if rounding puts it slightly above 1.
        for (double s = -1; s <= 1.0001; s += 0.05) {
            assertEquals(Math.asin(s), TrigMath.asin(s), 1e-9);
            assertEquals(Math.acos(s), TrigMath.acos(s), 1e-9);
        }
    }

    @Test
    public void inverseTrigonometrySpecialCases() {
        assertEquals(Math.PI / 2, TrigMath.atan2(2, 0), 0);
        assertEquals(-Math.PI / 2, TrigMath.atan2(-2, 0), 0);
        assertEquals(0, TrigMath.atan2(0, 2), 0);
        assertEquals(Math.PI, TrigMath.atan2(0, -2), 1e-15);
        assertEquals(Math.PI / 2, TrigMath.asin(1), 1e-15);
        assertEquals(Math.PI, TrigMath.acos(-1), 1e-15);
        assertTrue(Double.isNaN(TrigMath.asin(1.5)));
        assertTrue(Double.isNaN(TrigMath.asin(-1.5)));
        assertTrue(Double.isNaN(TrigMath.acos(1.5)));
        assertTrue(Double.isNaN(TrigMath.acos(-1.5)));
    }

    @Test
    public void expAndPowAgreeWithJava() {
        for (double x = -50; x <= 50; x += 0.25) {
            // The tolerance is relative, 1e-12 of the expected value, so it scales from e^-50 up
            // to e^50.
            assertEquals(Math.exp(x), MathUtil.exp(x), Math.exp(x) * 1e-12);
        }
        double[][] cases = { { 2, 10 }, { 2, -3 }, { -2, 3 }, { -2, -2 }, { 0.5, 4 }, { 9, 0.5 }, { 2.5, 1.5 },
                { 10, -0.5 }, { 0.3, 2.7 }, { 7, 0 }, { 7, 1 }, { 1, 9.5 }, { 0, 0 }, { 0, 3 } };
        for (double[] c : cases) {
            double expected = Math.pow(c[0], c[1]);
            // Also relative: for 0^0 the expected value is 1, so the tolerance is 1e-12, while for
            // 0^3 it is 0, so the result must match exactly.
            assertEquals(c[0] + "^" + c[1], expected, MathUtil.pow(c[0], c[1]), Math.abs(expected) * 1e-12);
        }
        // A negative base with a non-integer exponent has no real result.
        assertTrue(Double.isNaN(MathUtil.pow(-8, 0.5)));
        assertEquals(Double.POSITIVE_INFINITY, MathUtil.pow(0, -2), 0);
    }
}
