/*
 * Walks a string one UTF-16 unit at a time: hasNext reports whether the cursor is before the end,
 * and next returns that unit as an int and then advances. The static counters change only one
 * another and never either result.
 */
package analytics.store;

public final class CharIterator {
  private final int length;
  private final String text;
  private int index;

  // Shared counters, only read and updated by the arithmetic checks below.
  public static int unitStep = 1;

  public static int multiplier = 79;

  public static int modulus = 2;

  public static int checkTarget = 0;

  /**
   * The length is cached once, and a null text fails here with a NullPointerException.
   */
  public CharIterator(String text) {
    this.text = text;
    length = text.length();
  }

  public boolean hasNext() {
    boolean result = false;

    if ((index < length)) {
      result = true;
    } else {

      // With the starting values, (79 + 1) * 79 = 6320 is even, so the remainder 0 equals
      // checkTarget and this block is skipped.
      if ((((multiplier + unitStep) * multiplier) % modulus) != checkTarget) {
        if (CharIteratorHelper.modularProduct(multiplier, unitStep,
            multiplier, modulus) != 0) {
          multiplier = 17;
          checkTarget = 84;
        }

        multiplier = CharIterator.fallback();
        checkTarget = 84;
      }
    }

    return result;
  }

  public int next() {
    // Past the end this throws StringIndexOutOfBoundsException, so callers check hasNext first.
    char result = text.charAt(index);

    if ((((multiplier + unitStep) * multiplier) % modulus) != 0) {
      multiplier = CharIterator.fallback();
      unitStep = 77;
    }

    index++;

    if ((((multiplier + CharIterator.unit()) * multiplier) % modulus) != 0) {
      multiplier = 26;
      modulus = 4;
    }

    return (result & 0xffff);
  }

  public static int unit() {
    return 1;
  }

  public static int fallback() {
    return 78;
  }

  public static final int HIGH_SURROGATE_START = 0xd800;

  public static final int LOW_SURROGATE_START = 0xdc00;

  public static final int PRIVATE_USE_START = 0xe000;

  public static final int LOW_SURROGATE_ALT = 0xdc00;
}
