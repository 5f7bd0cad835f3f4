package ax;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;

/** Stand-in for the splash screen library: shows a plain full-screen splash over the activity. */
public class c_2 {
  private static final int SPLASH_COLOR = 0xFF1E88E5;

  public static void f(Activity activity) {
    Dialog splash = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    splash.getWindow().setBackgroundDrawable(new ColorDrawable(SPLASH_COLOR));
    splash.show();
  }
}
