package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for React Native's ReactApplicationContext. It keeps the native modules and the current
 * activity; the JS side is played by jsCalls, where each call made on a JS module is kept as its
 * method's name followed by its arguments.
 */
public class ReactApplicationContext extends ContextWrapper {
  /**
   * jsCalls has no React Native counterpart: getJSModule here records each call instead of sending
   * it to JavaScript.
   */
  public final List<List<Object>> jsCalls = new ArrayList<>();
  private final List<NativeModule> mNativeModules = new ArrayList<>();
  private Activity mCurrentActivity;

  public ReactApplicationContext(Context base) {
    super(base);
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  /**
   * React Native's context takes its modules from its catalyst instance and has no
   * addNativeModules.
   */
  public void addNativeModules(List<NativeModule> nativeModules) {
    mNativeModules.addAll(nativeModules);
  }

  public <T> T getNativeModule(Class<T> moduleInterface) {
    for (NativeModule module : mNativeModules) {
      if (moduleInterface.isInstance(module)) {
        return moduleInterface.cast(module);
      }
    }
    return null;
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(),
        new Class<?>[] {jsInterface}, (proxy, method, args) -> {
          List<Object> call = new ArrayList<>(Arrays.asList(args));
          call.add(0, method.getName());
          jsCalls.add(call);
          return null;
        }));
  }
}
