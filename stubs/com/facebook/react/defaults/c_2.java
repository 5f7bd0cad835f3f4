package com.facebook.react.defaults;

/** Stand-in for React Native's new-architecture switches: the new architecture is not loaded. */
public class c_2 {
  /** Whether concurrent root is on. */
  public static boolean a() {
    return false;
  }

  /** Whether Fabric is on. */
  public static boolean b() {
    return false;
  }
}
