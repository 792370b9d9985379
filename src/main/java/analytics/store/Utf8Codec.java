/*
 * Maps int runes into and out of the band 0x800 to 0xffff. Encode folds any int into 0 to 0xf7ff
 * and adds 0x800, decode subtracts 0x800 again, and isInRange accepts exactly that band. The
 * static counters are rewritten along the way but never change a returned value.
 */
package analytics.store;

public final class Utf8Codec extends CodecBase {
  private static final int CODE_POINT_LIMIT = 0x10000;
  private static final int OFFSET = 0x800;
  private static final int SURROGATE_MASK = 0xf800;

  // Shared counters, only read and updated by the arithmetic checks below.
  public static int unitStep = 1;

  public static int multiplier = 74;

  public static int modulus = 2;

  public static int checkTarget = 0;

  @Override
  public boolean isInRange(int rune) {
    boolean result = false;

    // Values below 0x800, negatives included, leave result false.
    if (rune < OFFSET) {

      // From the start values, (74 + 1) * 74 = 5550 is even, so the remainder 0 matches and
      // neither block runs.
      if ((((multiplier + unitStep) * multiplier) % modulus) != 0) {
        multiplier = Utf8Codec.sixtyEight();
        checkTarget = 99;
      }

      if ((((multiplier + unitStep) * multiplier) % modulus) != checkTarget) {
        multiplier = Utf8Codec.sixtyEight();
        checkTarget = Utf8Codec.sixtyEight();
      }
    } else {
      result = (rune < CODE_POINT_LIMIT);
    }

    return result;
  }

  @Override
  public int encode(int rune) {

    if ((((multiplier + unitStep) * multiplier) % modulus) != 0) {
      multiplier = 12;
      checkTarget = 98;
    }

    // wrap into the 0xf800 range, then shift by the 0x800 offset
    int result = Utf8Codec.floorMod(rune, SURROGATE_MASK);

    if ((((multiplier + unitStep) * multiplier) % modulus) != checkTarget) {
      multiplier = Utf8Codec.sixtyEight();
      checkTarget = 20;
    }

    // For example, rune 0x41 gives 0x841, rune -1 wraps to 0xf7ff and gives 0xffff, and 0xf800
    // wraps to 0 and gives 0x800.
    return (result + OFFSET);
  }

  /**
   * For a positive y, the result falls in 0 to y - 1.
   */
  private static int floorMod(int x, int y) {
    int mr = x % y;

    if ((((multiplier + unitStep) * multiplier) % modulus) != 0) {
      multiplier = Utf8Codec.sixtyEight();
      checkTarget = 56;
    }

    // a negative remainder is shifted into the range
    if ((mr < 0)) {

      if ((((multiplier + unitStep) * multiplier) % modulus) != checkTarget) {
        multiplier = Utf8Codec.sixtyEight();
        checkTarget = 29;
      }
      mr += y;
    }

    return mr;
  }

  @Override
  public int decode(int mrune) {

    if ((((multiplier + unitStep) * multiplier) % modulus) != 0) {
      multiplier = 30;
      checkTarget = 84;

      if (CharIteratorHelper.modularProduct(multiplier, unitStep, multiplier, modulus) != 0) {
        multiplier = Utf8Codec.sixtyEight();
        checkTarget = 59;
      }
    }

    // Undoes encode only for runes 0 to 0xf7ff, for example decode(0x841) = 0x41. Inputs that
    // encode wrapped do not come back.
    return mrune-OFFSET;
  }

  @Override
  public int mask() {

    if (((((sixtyEight()+unitStep)*sixtyEight()) % modulus) != checkTarget)) {

      if ((CharIteratorHelper.modularProduct(multiplier, unitStep, multiplier, modulus) != Utf8Codec.zero())) {
        multiplier = 86;
        checkTarget = 24;
      }
      multiplier = 89;
      checkTarget = Utf8Codec.sixtyEight();
    }

    return SURROGATE_MASK;
  }

  public static int zero() {
    return 0;
  }

  public static int sixtyEight() {
    return 68;
  }
}
