package ne;

import android.content.Context;

/** Stand-in for React Native's I18n util: keeps the right-to-left layout flags in SharedPreferences. */
public class a_2 {
  private static final a_2 sInstance = new a_2();

  public static a_2 d() {
    return sInstance;
  }

  /** Whether right-to-left layout is allowed. */
  public void a(Context context, boolean allowRTL) {
    setFlag(context, "allowRTL", allowRTL);
  }

  /** Whether right-to-left layout is forced. */
  public void c(Context context, boolean forceRTL) {
    setFlag(context, "forceRTL", forceRTL);
  }

  private void setFlag(Context context, String key, boolean value) {
    context.getSharedPreferences("I18nUtil", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
  }
}
