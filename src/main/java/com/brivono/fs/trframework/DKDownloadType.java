package com.brivono.fs.trframework;

/**
 * Enumeration of the different types of download operations that can be requested.
 */
public enum DKDownloadType {
  // - Declarations
  
  /** Represents a tracking download operation. */
  Tracking(0),
  
  /** Represents an extra download operation. */    
  Extra(1);

  /**
   * The integer form used by getCode and fromCode. Codes must stay unique for fromCode to map back
   * to a single constant.
   */
  private int code;

  DKDownloadType(int code) { 
    this.code = code;
  }

  /**
   * Converts this enumerated type to the integer code.
   *
   * @return The integer code corresponding to the enumerated type.
   */
  public int getCode() {
    return code;
  }

  /**
   * Creates an enumerated type from the specified integer code.
   *
   * @param code The integer code.
   *
   * @return The enumerated type corresponding to the code.
   */
  public static DKDownloadType fromCode(int code) {
    // A linear search over all constants. An unmatched code returns null rather than throwing, so
    // callers must check for null.
    DKDownloadType[] values = DKDownloadType.values();
    for(DKDownloadType v: values) {
      if(v.code == code) {
        return v;
      }
    }
    return null;
  }
}
