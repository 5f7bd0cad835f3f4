package ub;

import android.content.Context;
import java.io.File;

/**
 * Stand-in for the image pipeline library (Fresco): a() gives the pipeline, whose on-disk cache is
 * a folder under the app's cache folder, and b() clears that cache.
 */
public class c_2 {
  private static c_2 sImagePipeline;
  private final File mDiskCacheDir;

  private c_2(File diskCacheDir) {
    mDiskCacheDir = diskCacheDir;
  }

  public static void initialize(Context context) {
    sImagePipeline = new c_2(new File(context.getCacheDir(), "image_cache"));
  }

  public static c_2 a() {
    return sImagePipeline;
  }

  public void b() {
    File[] files = mDiskCacheDir.listFiles();
    if (files != null) {
      for (File file : files) {
        file.delete();
      }
    }
  }
}
