/*
 * Hosts the React Native root component "TaldaVel" and connects the Android activity lifecycle to
 * it. A custom delegate copies selected intent extras into a launch-options bundle before React
 * starts, records the isAppetize flag on the MainApplication singleton, and locks layout direction
 * to left-to-right. The activity passes its start intent data, and any later new intents, to the
 * application's link handler. It also broadcasts configuration changes and clears Fresco's disk
 * caches each time it stops.
 */
package com.taldavel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.facebook.react.modules.i18nmanager.I18nUtil;

import java.lang.ref.WeakReference;

public class MainActivity extends ReactActivity {

  /**
   * Taken from the MainApplication singleton when the activity is constructed, so the application
   * instance must already exist by then; onStart and onNewIntent both delegate to it.
   */
  private s4.LinkHandler linkHandler = MainApplication.Companion.getInstance().getLinkHandler();
  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  protected String getMainComponentName() {
    return "TaldaVel";
  }

  /**
   * Returns the instance of the {@link ReactActivityDelegate}. There the RootView is created and
   * you can specify the renderer you wish to use - the new renderer (Fabric) or the old renderer
   * (Paper).
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    // The Fabric and concurrent-root flags come from DefaultNewArchitectureEntryPoint rather than
    // being fixed here, so the delegate follows whatever that entry point was loaded with.
    return new MainActivityDelegate(
        this,
        getMainComponentName(),
        DefaultNewArchitectureEntryPoint.getFabricEnabled(),
        DefaultNewArchitectureEntryPoint.getConcurrentReactEnabled());
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Every configuration change is announced as a broadcast with action "onConfigurationChanged",
    // carrying the new Configuration as the "newConfig" extra for any registered receiver.
    Intent intent = new Intent("onConfigurationChanged");
    intent.putExtra("newConfig", newConfig);
    this.sendBroadcast(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Passes null instead of savedInstanceState, so the superclass never gets saved state to
    // restore when the activity is recreated.
    super.onCreate(null);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Runs on every stop, not only on exit; any failure is logged and swallowed so the stop
    // lifecycle still completes.
    try {
      // Access Fresco's ImagePipeline and clear the on-disk (persistent) cache
      Fresco.getImagePipeline().clearDiskCaches();
    } catch (Exception e) {
      Log.e("MainActivity", "Error accessing Fresco ImagePipeline or clearing on-disk cache", e);
    }
  }

  /**
   * Forwards intents received while the activity is running to the link handler.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    linkHandler.onNewIntent(intent);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // getData() is null when the activity was launched without a URI; the handler also receives
    // this activity.
    linkHandler.onStart(this.getIntent().getData(),this);
  }

  public class MainActivityDelegate extends DefaultReactActivityDelegate {
    // Declare a private Bundle object to hold launch options
    private Bundle launchOptions = null;
    /**
     * Held weakly so the delegate does not keep the activity alive; onCreate dereferences it
     * before reading the intent.
     */
    private final WeakReference<Activity> activityRef;

    MainActivityDelegate(ReactActivity activity, String mainComponentName,
                         Boolean fabricEnabled,Boolean concurrentRootEnabled) {
      super(activity,mainComponentName,fabricEnabled,concurrentRootEnabled);
      this.activityRef = new WeakReference<>(activity);
    }

    // Override the getLaunchOptions method to return launch options
    @Override
    protected Bundle getLaunchOptions() {
      // Stays null if onCreate found no intent; otherwise holds the bundle built there.
      return launchOptions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      // Launch options are assembled before super.onCreate, which starts the React application and
      // reads getLaunchOptions, so changes made to the bundle afterwards would not reach
      // JavaScript.
      Activity activity = this.activityRef.get();
      Intent intent = activity.getIntent();
      // The defaults are Datadog on, Appetize off and Appium off; matching extras are the only
      // thing that overrides them.
      boolean enableDatadog = true;
      boolean isAppetize = false;
      boolean isAppium = false;
      if(intent != null){
        Bundle extras = intent.getExtras();
        // Initialize the launchOptions bundle
        launchOptions = new Bundle();
        if (extras != null && extras.containsKey("isAppium")) {
          isAppium = extras.getBoolean("isAppium");
        }
        if (intent.hasExtra("configEnvironment")) {
          String configEnvironment = intent.getStringExtra("configEnvironment");
          launchOptions.putString("configEnvironment", configEnvironment);
        }
        if (intent.hasExtra("enableDevelopFeatures")) {
          boolean enableDevelopFeatures = intent.getBooleanExtra("enableDevelopFeatures",false);
          launchOptions.putBoolean("enableDevelopFeatures", enableDevelopFeatures);
        }
        // Both extras are required here; for example, an intent with simulateLivePreview but no
        // eventPreviewParamsStr adds nothing to the bundle.
        if (intent.hasExtra("simulateLivePreview") && intent.hasExtra("eventPreviewParamsStr")) {
          String eventPreviewParamsStr = intent.getStringExtra("eventPreviewParamsStr");
          launchOptions.putString("eventPreviewParamsStr", eventPreviewParamsStr);
        }
        // When isAppetize is present, eventPreviewParamsStr is copied even without
        // simulateLivePreview, and configEnvironment is written again with the same value.
        if (intent.hasExtra("isAppetize")) {
          isAppetize = intent.getBooleanExtra("isAppetize",false);
          if (intent.hasExtra("eventPreviewParamsStr")) {
            String eventPreviewParamsStr = intent.getStringExtra("eventPreviewParamsStr");
            launchOptions.putString("eventPreviewParamsStr", eventPreviewParamsStr);
          }
          if (intent.hasExtra("configEnvironment")) {
            String configEnvironment = intent.getStringExtra("configEnvironment");
            launchOptions.putString("configEnvironment", configEnvironment);
          }
        }
        // Called on every onCreate that has an intent, so a launch without the isAppetize extra
        // resets the application flag to false.
        MainApplication.Companion.getInstance().setIsAppetize(isAppetize);
        if (intent.hasExtra("eventId")) {
          String eventId = intent.getStringExtra("eventId");
          launchOptions.putString("eventId", eventId);
        }
        if (intent.hasExtra("ENABLE_DATADOG")) {
          // An ENABLE_DATADOG extra replaces the true default with its own value.
          enableDatadog = intent.getBooleanExtra("ENABLE_DATADOG", false);
        }

        launchOptions.putBoolean("isAppetize", isAppetize);
        launchOptions.putBoolean("isAppium", isAppium);
        launchOptions.putBoolean("enableDatadog", enableDatadog);
      }
      // isAppium stays false when there is no intent or no isAppium extra, so this call is skipped
      // only when the extra is explicitly true.
      if(!isAppium){
        ax.c_2.f(activity);
      }
      super.onCreate(savedInstanceState);
      I18nUtil manager = I18nUtil.getInstance();
      // Disallowing and un-forcing right-to-left together keep layouts left-to-right whatever the
      // device language.
      manager.allowRTL(activity, false);
      manager.forceRTL(activity, false);
      // With this set, the content view discards touches delivered while another visible window
      // covers it.
      MainActivity.this.findViewById(android.R.id.content).setFilterTouchesWhenObscured(true);
    }
  }
}
