package com.garridex.activities;

public final class ArgsMessageBuilder {
  /**
   * Appends the class's full name, then arg; earlier builder content stays in front, so callers
   * pass an empty builder.
   */
  public static String buildMessage(Class<?> expectedType, StringBuilder actualTypeMessageBuilder,
      String arg) {
    actualTypeMessageBuilder.append(expectedType.getName());
    actualTypeMessageBuilder.append(arg);
    return actualTypeMessageBuilder.toString();
  }
}
