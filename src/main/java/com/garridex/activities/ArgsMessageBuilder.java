package com.garridex.activities;

public final class ArgsMessageBuilder {
  /**
   * Appends the class's full name, then suffix; earlier builder content stays in front, so callers
   * pass an empty builder.
   */
  public static String buildMessage(Class<?> expectedType, StringBuilder builder,
      String suffix) {
    builder.append(expectedType.getName());
    builder.append(suffix);
    return builder.toString();
  }
}
