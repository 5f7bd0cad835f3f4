package com.facebook.react.bridge;

/** Stand-in for React Native's Arguments: makes the values handed to the JS app. */
public class Arguments {
  public static WritableArray createArray() {
    return new WritableArray();
  }
}
