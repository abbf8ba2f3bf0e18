package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

import org.checkerframework.dataflow.qual.Pure;

/**
 * Wrapper around {@link Log} to log messages to Android's logging system. This implementation
 * includes the exception's stack trace when logging a message with an attached exception.
 */
public final class Logger {

  /**
   * When false, describe returns only the throwable's message, which may be null.
   */
  private static boolean stackTraceEnabled = true;

  // 0 logs everything; 1, 2 and 3 only log from info, warning and error upwards.
  private static int level;

  /**
   * Logs a message with debug level.
   *
   * @param TAG The log tag.
   * @param message A message to log.
   */
  @Pure
  public static void debug(String TAG, String message) {
    if (level == 0) {
      Log.d(TAG, message);
    }
  }

  /**
   * Logs a message with error level.
   *
   * @param TAG The log tag.
   * @param message A message to log.
   */
  @Pure
  public static void error(String TAG, String message) {
    // Levels 0 to 3 log errors; any higher level silences all output.
    if (level <= 3) {
      Log.e(TAG, message);
    }
  }

  /**
   * Logs a message with error level and throwable.
   *
   * @param TAG The log tag.
   * @param message A message to log.
   * @param throwable Error to log.
   */
  @Pure
  public static void errorWithThrowable(String TAG, String message, Throwable throwable) {
    error(TAG, formatWithThrowable(message, throwable));
  }

  /**
   * Returns a human-readable description for a given throwable.
   *
   * @param throwable The throwable for which to return a description.
   * @return A human-readable description of the provided throwable.
   */
  @Pure
  public static String describe(Throwable throwable) {
    // A null throwable gives null, and the message is then logged unchanged.
    if (throwable == null) {
      return null;
    }

    // Any UnknownHostException in the cause chain replaces the stack trace with a short note.
    if (isUnknownHost(throwable)) {
      return "UnknownHostException (no network)";
    }

    if (!stackTraceEnabled) {
      return throwable.getMessage();
    }

    String throwableString = Log.getStackTraceString(throwable).trim();
    return throwableString.replace("\t", "    ");
  }

  /**
   * Logs a message with info level.
   *
   * @param TAG The log tag.
   * @param message A message to log.
   */
  @Pure
  public static void info(String TAG, String message) {
    if (level <= 1) {
      Log.i(TAG, message);
    }
  }

  @Pure
  private static String formatWithThrowable(String message, Throwable throwable) {
    String throwableString = describe(throwable);
    if (!TextUtils.isEmpty(throwableString)) {
      // Each description line is indented two more spaces, e.g. "x" with trace "A\n\tat B" gives
      // "x\n  A\n      at B\n".
      message += "\n  " + throwableString.replace("\n", "\n  ") + '\n';
    }
    return message;
  }

  @Pure
  private static boolean isUnknownHost(Throwable throwable) {
    Throwable cause = throwable;
    // Walks getCause until it returns null.
    while (cause != null) {
      if (cause instanceof UnknownHostException) {
        return true;
      }
      cause = cause.getCause();
    }
    return false;
  }

  /**
   * Logs a message with warning level.
   *
   * @param TAG The log tag.
   * @param message A message to log.
   */
  @Pure
  public static void warn(String TAG, String message) {
    if (level <= 2) {
      Log.w(TAG, message);
    }
  }

  /**
   * Logs a message with warning level and throwable.
   *
   * @param TAG The log tag.
   * @param message A message to log.
   * @param throwable Error to log.
   */
  @Pure
  public static void warnWithThrowable(String TAG, String message, Throwable throwable) {
    warn(TAG, formatWithThrowable(message, throwable));
  }
}
