/*
 * Holds one int constant, ZERO_VALUE, which the static initializer sets to 0.
 */
package app.qrcode;

import java.util.HashMap;

  public abstract class CacheHolder {
    public static final int ZERO_VALUE;

    static {
      ZERO_VALUE = 0;
      new HashMap<>();
    }
  }
