package com.facebook.react.defaults;

/** Stand-in for React Native's new-architecture switches: the new architecture is not loaded. */
public class DefaultNewArchitectureEntryPoint {
  /**
   * Both are fixed false, with no load() to switch them on as React Native has.
   */
  public static boolean getConcurrentReactEnabled() {
    return false;
  }

  public static boolean getFabricEnabled() {
    return false;
  }
}
