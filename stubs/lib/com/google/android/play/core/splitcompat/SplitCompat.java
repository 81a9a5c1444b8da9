// Stand-in for Play Core split compat (com.google.android.play:feature-delivery): SplitCompat.
package com.google.android.play.core.splitcompat;

import android.content.Context;

/** Splits installed here are part of the app already, so there is nothing to load. */
public class SplitCompat {
    public static boolean install(Context context) {
        return true;
    }
}
