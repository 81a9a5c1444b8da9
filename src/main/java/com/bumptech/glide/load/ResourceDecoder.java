/*
 * Contract for turning a source T into a Resource<Z> at a requested width and height, with
 * handles() to test a source first.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
  boolean handles(T source, Options options) throws IOException;

  Resource<Z> decode(
      T source, int width, int height, Options options)
      throws IOException;
}
