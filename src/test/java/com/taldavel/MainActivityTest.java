/*
 * Robolectric tests of the app's start path. MainActivity is launched through the React classes
 * under stubs, which start the React host, make RNTaldaVel on a new context whose current activity
 * is the launched one, and keep the root view's component name and launch options. The tests read
 * launch options from that root view, JS events from the context's jsCalls and native answers from
 * RecordingPromise. Every launch starts the host again, so reactContext() and module() see the
 * context of the latest launch.
 */
package com.taldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.system.OsConstants;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowOs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Robolectric builds MainApplication from the manifest, so its onCreate has already run when a
   * test starts.
   */
  private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

  private ActivityController<MainActivity> launch(Intent intent) {
    // setup() runs create, start, post-create, resume and visible, so the host is started and the
    // root view is the content before any assertion.
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }

  private static ReactRootView rootView(MainActivity activity) {
    // The delegate sets the root view as content, so it is the first child of
    // android.R.id.content.
    return (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  private static Bundle launchOptions(MainActivity activity) {
    return rootView(activity).getAppProperties();
  }

  private ReactApplicationContext reactContext() {
    // Null until an activity has launched, because only ReactNativeHost.start makes the context.
    return app.getReactNativeHost().getCurrentReactContext();
  }

  private RNTaldaVel module() {
    // Found by type among the modules the host made, so this needs a prior launch.
    return reactContext().getNativeModule(RNTaldaVel.class);
  }

  @Test
  public void startsTheApp() {
    MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
    ReactRootView root = rootView(activity);
    // Printed for manual inspection only; nothing asserts on it.
    System.out.println("Started " + root.getJSModuleName() + " with launch options " + root.getAppProperties());

    assertEquals("TaldaVel", root.getJSModuleName());
    // The splash dialog shown at start; Robolectric resets ShadowDialog per test, so it belongs to
    // this launch.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    SharedPreferences rtl = activity.getSharedPreferences("I18nUtil", 0);
    // getBoolean defaults to true here, so only an explicit false written by the activity passes.
    assertFalse(rtl.getBoolean("allowRTL", true));
    assertFalse(rtl.getBoolean("forceRTL", true));
    // The content view must ignore touches while another window covers it.
    assertTrue(activity.findViewById(android.R.id.content).getFilterTouchesWhenObscured());
  }

  @Test
  public void appStartRunsTheProtectionChecks() {
    ShadowOs.setSysconfValue(OsConstants._SC_PAGE_SIZE, 4096);
    ShadowSystemProperties.override("ro.secure", "0");
    // Called again by hand, now that page size and properties are set, since the automatic
    // onCreate ran before them.
    app.onCreate();
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MP_ANDROID");
    assertTrue(logs.stream().anyMatch(log -> log.msg.equals("nativeInitialize(enabled=true)")));
    assertTrue(logs.stream().anyMatch(log -> log.msg.contains("UNLOCKED_BOOTLOADER_DETECTED")));
  }

  @Test
  public void intentExtrasBecomeLaunchOptions() {
    // Note the key mapping: the ENABLE_DATADOG extra comes out as enableDatadog, and isAppetize,
    // not given, reads false.
    Intent intent = new Intent(Intent.ACTION_MAIN)
        .putExtra("configEnvironment", "staging")
        .putExtra("enableDevelopFeatures", true)
        .putExtra("simulateLivePreview", true)
        .putExtra("eventPreviewParamsStr", "{}")
        .putExtra("eventId", "42")
        .putExtra("ENABLE_DATADOG", false)
        .putExtra("isAppium", true);
    Bundle options = launchOptions(launch(intent).get());
    assertEquals("staging", options.getString("configEnvironment"));
    assertTrue(options.getBoolean("enableDevelopFeatures"));
    // Kept because simulateLivePreview is true; the next test shows it dropped otherwise.
    assertEquals("{}", options.getString("eventPreviewParamsStr"));
    assertEquals("42", options.getString("eventId"));
    assertFalse(options.getBoolean("enableDatadog"));
    assertTrue(options.getBoolean("isAppium"));
    assertFalse(options.getBoolean("isAppetize"));
    // With these extras no splash dialog is shown.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void previewParamsNeedSimulateLivePreviewOrAppetize() {
    Intent preview = new Intent(Intent.ACTION_MAIN).putExtra("eventPreviewParamsStr", "{}");
    Bundle options = launchOptions(launch(preview).get());
    // Without simulateLivePreview or isAppetize the preview params are left out entirely, not
    // passed empty.
    assertFalse(options.containsKey("eventPreviewParamsStr"));
    // enableDatadog is true when ENABLE_DATADOG is not given.
    assertTrue(options.getBoolean("enableDatadog"));
    assertFalse(app.isAppetize());

    // Copies the preview intent, extras included, and adds isAppetize.
    options = launchOptions(launch(new Intent(preview).putExtra("isAppetize", true)).get());
    assertEquals("{}", options.getString("eventPreviewParamsStr"));
    assertTrue(options.getBoolean("isAppetize"));
    // The isAppetize extra also sets the flag on MainApplication through setIsAppetize.
    assertTrue(app.isAppetize());
  }

  @Test
  public void deepLinksReachTheJsApp() {
    ActivityController<MainActivity> controller =
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("app://event/1")));
    // newIntent reaches the running activity, so the second link must come through onNewIntent.
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("app://event/2")));
    // No data, so LinkHandler emits nothing and jsCalls keeps two entries.
    controller.newIntent(new Intent(Intent.ACTION_MAIN));
    // Each entry is the emitter's method name followed by its arguments, in emission order.
    assertEquals(Arrays.asList(
        Arrays.asList("emit", s4.LinkHandler.LINK_EVENT, "app://event/1"),
        Arrays.asList("emit", s4.LinkHandler.LINK_EVENT, "app://event/2")), reactContext().jsCalls);
  }

  @Test
  public void configurationChangeIsBroadcast() {
    ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
    Configuration newConfig = new Configuration(app.getResources().getConfiguration());
    newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
    controller.configurationChange(newConfig);
    List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
    // The last broadcast is taken, since others may come before it.
    Intent broadcast = broadcasts.get(broadcasts.size() - 1);
    // The new configuration travels as the "newConfig" extra of an "onConfigurationChanged"
    // broadcast.
    assertEquals("onConfigurationChanged", broadcast.getAction());
    assertEquals(Configuration.ORIENTATION_LANDSCAPE,
        ((Configuration) broadcast.getParcelableExtra("newConfig")).orientation);
  }

  @Test
  public void stopClearsTheImageDiskCache() throws Exception {
    ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
    // The same folder the Fresco class under stubs uses as its disk cache.
    File cached = new File(app.getCacheDir(), "image_cache/picture.png");
    cached.getParentFile().mkdirs();
    assertTrue(cached.createNewFile());
    // Stopping the activity is expected to clear the image disk caches, removing the file.
    controller.pause().stop();
    assertFalse(cached.exists());
  }

  @Test
  public void screenshotsAreForbiddenAndAllowed() {
    MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
    RecordingPromise promise = new RecordingPromise();
    // Resolves "Success" and sets FLAG_SECURE on the activity's window, which keeps its content
    // out of screenshots.
    module().forbidScreenshots(promise);
    assertEquals("Success", promise.value);
    assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    // The promise still holds "Success" from before, so only the flag is checked here.
    module().allowScreenshots(promise);
    assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
  }

  @Test
  public void screenshotsAreRejectedWithoutAnActivity() {
    // This context never had onHostResume called, so the module sees no current activity.
    RNTaldaVel module = (RNTaldaVel) new RNTaldaVelPackage()
        .createNativeModules(new ReactApplicationContext(app)).get(0);
    RecordingPromise promise = new RecordingPromise();
    module.forbidScreenshots(promise);
    assertEquals("SCREENSHOT_PERMISSION_ERROR_CODE", promise.code);
    // Reset so the next assertion proves allowScreenshots rejected too.
    promise.code = null;
    module.allowScreenshots(promise);
    assertEquals("SCREENSHOT_PERMISSION_ERROR_CODE", promise.code);
  }

  @Test
  public void timeSinceStartupCountsFromTheModule() {
    // The clock moves an hour ahead first, so a reading under 1000 ms shows the count starts from
    // the module, not from boot.
    ShadowSystemClock.advanceBy(Duration.ofHours(1));
    launch(new Intent(Intent.ACTION_MAIN));
    RecordingPromise promise = new RecordingPromise();
    module().getTimeSinceStartup(promise);
    int sinceStart = (Integer) promise.value;
    assertTrue(sinceStart < 1000);
    ShadowSystemClock.advanceBy(Duration.ofMillis(1234));
    module().getTimeSinceStartup(promise);
    // Exact: advancing 1234 ms raises the result by 1234, e.g. 0 to 1234, so the value is whole
    // milliseconds as an Integer.
    assertEquals(sinceStart + 1234, promise.value);
  }

  @Test
  public void supportedTimezonesAreListed() {
    launch(new Intent(Intent.ACTION_MAIN));
    RecordingPromise promise = new RecordingPromise();
    module().getSupportedTimezones(promise);
    // Every ID the JVM knows, in TimeZone's own order.
    assertEquals(Arrays.asList(TimeZone.getAvailableIDs()), promise.value);
  }

  @Test
  public void supportedLocalesAreListed() {
    launch(new Intent(Intent.ACTION_MAIN));
    RecordingPromise promise = new RecordingPromise();
    module().getSupportedLocales(promise);
    List<?> tags = (List<?>) promise.value;
    // One entry per available locale, given as hyphenated language tags such as "en-US".
    assertEquals(Locale.getAvailableLocales().length, tags.size());
    assertTrue(tags.contains("en-US"));
  }
}
