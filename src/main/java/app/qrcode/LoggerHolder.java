package app.qrcode;

import java.util.logging.Logger;

public abstract class LoggerHolder {
    public static final int ZERO_VALUE;

    static {
      // ZERO_VALUE is a blank final, so it must be assigned exactly once, here.
      ZERO_VALUE = 0;
      Logger.getLogger(LoggerHolder.class.getName());
    }
}
