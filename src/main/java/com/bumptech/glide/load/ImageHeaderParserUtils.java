/*
 * Asks an ordered list of header parsers, one at a time, for an image's orientation or type, and
 * stops at the first known answer. The stream is made markable and marked once, then reset after
 * each parser so every parser starts reading from the same position. Null input gives -1 or
 * UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ImageHeaderParserUtils {
  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      InputStream is,
      ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }

    // The stream is wrapped, with buffers drawn from the pool, so that mark() and reset() work for
    // streams that lack them.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // The stream is marked with a limit of 5242880 bytes; if a parser reads past that, reset() may
    // fail with an IOException.
    is.mark(5242880);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int result;
      try {
        result = parser.getOrientation(is, byteArrayPool);
      } finally {
        // The reset runs even when the parser throws, so the next call finds the stream rewound.
        is.reset();
      }

      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  public static ImageType getType(
      List<ImageHeaderParser> parsers,
      InputStream is,
      ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    is.mark(5242880);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType type;
      try {
        type = parser.getType(is);
      } finally {
        is.reset();
      }

      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }
}
