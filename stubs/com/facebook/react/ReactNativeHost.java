package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.List;

/**
 * Stand-in for React Native's ReactNativeHost: on start, sets up the image pipeline and makes the
 * modules of the app's packages on a context whose current activity is the starting one.
 */
public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactApplicationContext mReactContext;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  protected abstract List<ReactPackage> getPackages();

  /**
   * React Native's ReactNativeHost has no getCurrentReactContext or start; its
   * ReactInstanceManager holds the context.
   */
  public ReactApplicationContext getCurrentReactContext() {
    return mReactContext;
  }

  void start(Activity activity) {
    Fresco.initialize(mApplication);
    mReactContext = new ReactApplicationContext(mApplication);
    mReactContext.onHostResume(activity);
    for (ReactPackage reactPackage : getPackages()) {
      mReactContext.addNativeModules(reactPackage.createNativeModules(mReactContext));
    }
  }
}
