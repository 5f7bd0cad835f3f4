package com.facebook.react.modules.i18nmanager;

import android.content.Context;

/** Stand-in for React Native's I18n util: keeps the right-to-left layout flags in SharedPreferences. */
public class I18nUtil {
  private static final I18nUtil sInstance = new I18nUtil();

  public static I18nUtil getInstance() {
    return sInstance;
  }

  public void allowRTL(Context context, boolean allowRTL) {
    setFlag(context, "allowRTL", allowRTL);
  }

  public void forceRTL(Context context, boolean forceRTL) {
    setFlag(context, "forceRTL", forceRTL);
  }

  private void setFlag(Context context, String key, boolean value) {
    // React Native keeps these flags under other preference file and key names.
    context.getSharedPreferences("I18nUtil", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
  }
}
