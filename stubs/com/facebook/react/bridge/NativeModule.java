package com.facebook.react.bridge;

/** Stand-in for React Native's NativeModule: a module that the JS app calls by its name. */
public interface NativeModule {
  String getName();
}
