package com.facebook.react.bridge;

/** Stand-in for React Native's Promise: how a native method answers the JS app. */
public interface Promise {
  void resolve(Object value);

  /**
   * React Native's Promise has further reject overloads, e.g. a code with a throwable.
   */
  void reject(String code, String message);

  void reject(Throwable throwable);
}
