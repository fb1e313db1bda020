/*
 * Static helpers for building log text: two append to a caller's StringBuilder and then return or
 * log the result, and one maps an exposure state code to its label.
 */
package app.ui.handlers;

import app.common.AppLogger;

public final class LogFormat {
  /**
   * The buffer is modified in place, so the caller's builder keeps the appended text after the
   * call.
   */
  public static String appendValue(StringBuilder buffer, int value, String suffix) {
    buffer.append(value);
    buffer.append(suffix);
    return buffer.toString();
  }

  public static void appendAndLog(StringBuilder buffer, String suffix) {
    buffer.append(suffix);
    AppLogger.logInfo(buffer.toString());
  }

  /**
   * Codes 1 to 6 map to labels, so 3 gives SEARCHING. Any other value, including 0, yields the
   * four-letter string null, not a null reference.
   */
  public static String exposureStateName(int state) {
    String label;
    if (state == 1) {
      label = "UNKNOWN";
    } else if (state == 2) {
      label = "INACTIVE";
    } else if (state == 3) {
      label = "SEARCHING";
    } else if (state == 4) {
      label = "FLASH_REQUIRED";
    } else if (state == 5) {
      label = "CONVERGED";
    } else {
      label = state == 6 ? "LOCKED" : "null";
    }
    return label;
  }
}
