package com.facebook.react.defaults;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/** Stand-in for React Native's DefaultReactActivityDelegate; the old architecture alone runs here. */
public class DefaultReactActivityDelegate extends ReactActivityDelegate {
  public DefaultReactActivityDelegate(ReactActivity activity, String mainComponentName,
                                      boolean fabricEnabled, boolean concurrentRootEnabled) {
    // fabricEnabled and concurrentRootEnabled are ignored; React Native uses them to choose the
    // root view.
    super(activity, mainComponentName);
  }
}
