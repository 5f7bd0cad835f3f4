package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.List;

/** Stand-in for React Native's ReactPackage: makes the native modules that the JS app can call. */
public interface ReactPackage {
  /**
   * React Native's ReactPackage also has createViewManagers, which this one omits.
   */
  List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
