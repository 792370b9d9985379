/*
 * Small static helpers for integer arithmetic and for joining strings.
 */
package analytics.store;

public final class CharIteratorHelper {
  /**
   * The remainder takes the sign of the sum, so a negative sum gives a result of zero or below.
   */
  public static int modularProduct(int a, int mult1, int b, int mod) {
    return (((a + mult1) * b) % mod);
  }

  public static String concat3(String s0, String s1, String s2) {
    return new StringBuilder(s0).append(s1).append(s2).toString();
  }
}
