/*
 * Computes arctangent, atan2, arcsine and arccosine in radians, using only division, Math.sqrt and
 * a fixed rational approximation.
 */
package unnamed;

public final class TrigMath {

  private static double atanCore(double d) {
      double d1 = d * d;
      double b = ((((16.15364129822302 * d1 + 268.42548195503974) * d1 + 1153.029351540485) * d1 + 1780.406316433197) * d1 + 896.7859740366387) /
                 (((((d1 + 58.95697050844462) * d1 + 536.2653740312153) * d1 + 1666.7838148816338) * d1 + 2079.33497444541) * d1 + 896.7859740366387);
      return b * d;
  }

  private static double atanReduced(double d) {
      // Range reduction: small arguments go straight to atanCore, large ones use pi/2 - atan(1/d),
      // and middle ones use pi/4 + atan((d - 1)/(d + 1)).
      if(d<0.41421356237309503D)
          return atanCore(d);
      if(d>2.414213562373095D)
          return 1.5707963267948966D - atanCore(1.0D / d);
      else
          return 0.78539816339744828D + atanCore((d - 1.0D) / (d + 1.0D));
  }

  public static double atan(double d) {
      if(d > 0.0D)
          return atanReduced(d);
      else
          return -atanReduced(-d);
  }

  public static double atan2(double y, double x) {
      // This is true when x is zero or negligible next to y; the result is then plus or minus
      // pi/2, and (0, 0) gives pi/2.
      if(x + y == y)
          if(y >= 0.0D)
              return 1.5707963267948966D;
          else
              return -1.5707963267948966D;
      double d2 = atan(y / x);
      // For x < 0, the quotient's angle is moved by pi into the left half-plane.
      if(x < 0.0D)
          if(d2 <= 0.0D)
              return d2 + Math.PI;
          else
              return d2 - Math.PI;
      else
          return d2;
  }

  public static double asin(double d) {
      boolean negative = false;
      if(d < 0.0D) {
          negative = true;
          d = -d;
      }
      if(d > 1.0D)
          return Double.NaN;
      double d1 = Math.sqrt(1.0D - d * d);
      double d2;
      // Near 1 the code uses pi/2 - atan(sqrt(1 - d*d)/d), which avoids dividing by the small
      // root; d = 1 gives pi/2.
      if(d > 0.69999999999999996D)
          d2 = 1.5707963267948966D - atan(d1 / d);
      else
          d2 = atan(d / d1);
      if(negative)
          d2 = -d2;
      return d2;
  }

  public static double acos(double d) {
      // Out-of-range input gives NaN. Otherwise the result is pi/2 - asin(d), within 0..pi.
      if(d > 1.0D || d < -1D)
          return Double.NaN;
      else
          return 1.5707963267948966D - asin(d);
  }

}
