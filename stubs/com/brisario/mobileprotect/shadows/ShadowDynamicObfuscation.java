package com.brisario.mobileprotect.shadows;

import android.util.Log;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for dynamic obfuscation's native start under Robolectric: logs that it ran, and how. */
@Implements(className = "com.brisario.mobileprotect.protection.DynamicObfuscation")
public class ShadowDynamicObfuscation {
  @Implementation
  protected void nativeInitialize(boolean enabled) {
    Log.i("MP_ANDROID", "nativeInitialize(enabled=" + enabled + ")");
  }
}
