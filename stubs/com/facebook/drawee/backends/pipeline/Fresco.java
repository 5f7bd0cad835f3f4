package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import com.facebook.imagepipeline.core.ImagePipeline;
import java.io.File;

/** Stand-in for Fresco, the image pipeline library: initialize() makes the pipeline it gives. */
public class Fresco {
  private static ImagePipeline sImagePipeline;

  public static void initialize(Context context) {
    sImagePipeline = new ImagePipeline(new File(context.getCacheDir(), "image_cache"));
  }

  public static ImagePipeline getImagePipeline() {
    // Returns null before initialize; Fresco's own getImagePipeline throws instead.
    return sImagePipeline;
  }
}
