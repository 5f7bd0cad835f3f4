package com.facebook.imagepipeline.core;

import java.io.File;

/** Stand-in for Fresco's image pipeline: its on-disk cache is a folder under the app's cache folder. */
public class ImagePipeline {
  private final File mDiskCacheDir;

  public ImagePipeline(File diskCacheDir) {
    mDiskCacheDir = diskCacheDir;
  }

  public void clearDiskCaches() {
    // Deletes the folder's files at once on the calling thread; Fresco clears its main and
    // small-image disk caches in the background.
    File[] files = mDiskCacheDir.listFiles();
    if (files != null) {
      for (File file : files) {
        file.delete();
      }
    }
  }
}
