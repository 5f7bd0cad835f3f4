package com.brisario.mobileprotect.shadows;

import android.os.SystemProperties;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for mobileprotect's native layer under Robolectric: reads the device's system properties. */
@Implements(className = "com.brisario.mobileprotect.ProcessHelperKt")
public class ShadowProcessHelper {
  @Implementation
  protected static String nativeReadProp(String propertyName) {
    return SystemProperties.get(propertyName);
  }
}
