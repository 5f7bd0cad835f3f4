package com.facebook.react.bridge;

import java.util.ArrayList;

/** Stand-in for React Native's WritableArray: an array handed to the JS app. */
public class WritableArray extends ArrayList<String> {
  /**
   * Strings only here; React Native's WritableArray is an interface that also takes numbers,
   * booleans, maps and arrays.
   */
  public void pushString(String value) {
    add(value);
  }
}
