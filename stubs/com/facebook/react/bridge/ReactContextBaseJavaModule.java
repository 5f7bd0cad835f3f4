package com.facebook.react.bridge;

import android.app.Activity;

/** Stand-in for React Native's ReactContextBaseJavaModule: a native module on a React context. */
public abstract class ReactContextBaseJavaModule implements NativeModule {
  private final ReactApplicationContext mReactContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    mReactContext = reactContext;
  }

  /**
   * React Native's class also offers getReactApplicationContext, which this one lacks.
   */
  protected final Activity getCurrentActivity() {
    return mReactContext.getCurrentActivity();
  }
}
