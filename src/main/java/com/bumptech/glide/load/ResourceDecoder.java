package com.bumptech.glide.load;

import java.io.IOException;

import m1.w_2;

/**
 * T is the source type to decode from; Z is the decoded result type.
 */
public interface ResourceDecoder<T, Z> {
  boolean handles(T source, k1.e_2 options) throws IOException;

  w_2<Z> decode(
      T source, int width, int height, k1.e_2 options)
      throws IOException;
}
