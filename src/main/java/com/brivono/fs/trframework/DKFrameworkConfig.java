package com.brivono.fs.trframework;

import java.util.HashMap;

/**
 * Holds the framework configuration settings.
 */
public final class DKFrameworkConfig {
  /** Reference to the configuration settings */
  public final static HashMap<String, String> settings = new HashMap<String, String>();
  
  /**
   * Gets the configured value for the specified setting as an integer, if it is configured.
   *
   * @param key The key to lookup.
   *
   * @return The integer value or null if the setting isn't configured or isn't a valid integer.
   */
  public static Integer getInteger(final String key) {
    Integer result = null;
    // A missing key, a null value, or text that is not a base-10 int all yield null. For example,
    // "12a" and "3000000000" (too large for int) both give null.
    if(settings.containsKey(key)) {
      String strValue = settings.get(key);
      
      try {
        result = Integer.parseInt(strValue);
      } catch(Exception exc) {
        // No logging in this area - catching exception and just returning null.
      }
    }
    
    return result;
  }

}
