package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for React Native's ReactActivity: an Activity that hands its start to its delegate. */
public abstract class ReactActivity extends Activity {
  private final ReactActivityDelegate mDelegate = createReactActivityDelegate();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only onCreate reaches the delegate here; React Native's ReactActivity also forwards resume,
    // pause, destroy, new intents and back presses.
    mDelegate.onCreate(savedInstanceState);
  }
}
