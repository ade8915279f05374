/*
 * Splits a message into 4000-character pieces and writes each piece to the Android log at a level
 * chosen by a 1-to-6 code, so long text spans several log entries.
 */
package com.renmetra.yzf.util.logging;

import android.util.Log;

public class LongLogger {

  private static final int MAX_CHUNK_LENGTH = 4000;

  public static void logChunked(int logLevel, String tag, String message) {
    int length = message.length();
    // Integer division counts the full chunks; for example, 9000 characters gives 2, logged as
    // 0-4000 and 4000-8000, and then the tail 8000-9000 is logged.
    int numberOfChunks = length / MAX_CHUNK_LENGTH;
    if (numberOfChunks > 0) {
      int pos = 0;
      for (int i = 0; i < numberOfChunks; i++) {
        String chunk = message.substring(pos, pos + MAX_CHUNK_LENGTH);
        pos += MAX_CHUNK_LENGTH;
        logAtLevel(logLevel, tag, chunk);
      }
      String lastChunk = message.substring(pos, length);
      logAtLevel(logLevel, tag, lastChunk);
    } else {
      logAtLevel(logLevel, tag, message);
    }
  }

  // Levels 1..6: verbose, debug, info, warn, error, assert
  private static void logAtLevel(int logLevel, String tag, String message) {
    switch (logLevel) {
      case 6:
        Log.wtf(tag, message);
        break;
      case 2:
        Log.d(tag, message);
        break;
      case 5:
        Log.e(tag, message);
        break;
      case 3:
        Log.i(tag, message);
        break;
      case 1:
        Log.v(tag, message);
        break;
      case 4:
        Log.w(tag, message);
        break;
      // Any other level code logs nothing.
      default:
        break;
    }
  }
}
