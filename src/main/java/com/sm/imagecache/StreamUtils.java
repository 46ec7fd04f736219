/*
 * Copies all bytes from one stream to another in 1024-byte chunks.
 */
package com.sm.imagecache;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

  public static void copyStream(InputStream inputStream, OutputStream os) {
    try {
      byte[] bytes = new byte[1024];
      while (true) {
        // The loop ends when read returns -1. Any exception stops the copy without notice and
        // leaves only the bytes written so far.
        int count = inputStream.read(bytes, 0, bytes.length);
        if (count == -1) break;
        os.write(bytes, 0, count);
      }
    } catch (Exception e) {
    }
  }
}
