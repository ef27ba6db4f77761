/*
 * Extends the base logger with numeric severity levels spaced by ten, from verbose 0 to error 40,
 * plus one full logging call.
 */
package com.alrerix.sx.logging;

import com.alrerix.sx.api.BaseLogger;
import com.alrerix.sx.api.LogContext;

public interface Logger extends BaseLogger {

  int LEVEL_VERBOSE = 0,
      LEVEL_DEBUG = 10,
      LEVEL_INFO = 20,
      LEVEL_WARN = 30,
      LEVEL_ERROR = 40;

  void log(LogContext context, String message, int level, String tag,
           Object[] params, Throwable exception);
}
