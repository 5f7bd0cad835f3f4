/*
 * Native module, exposed to JavaScript as "RNTaldaVel", that offers promise-based helpers. They
 * turn screenshot protection on or off for the current activity's window, report the milliseconds
 * since the module was constructed, and list the device's time-zone IDs and locale tags. emitEvent
 * is the Java-side path for pushing named events to JavaScript listeners. Window changes are
 * posted to the UI thread, while the other methods resolve directly on the calling thread.
 */
package com.taldavel;

import android.os.SystemClock;
import android.view.WindowManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Locale;
import java.util.TimeZone;

@ReactModule(name = RNTaldaVel.NAME)
public class RNTaldaVel extends ReactContextBaseJavaModule {
    private static final String SCREENSHOT_PERMISSION_ERROR_CODE = "SCREENSHOT_PERMISSION_ERROR_CODE";
    public final static String NAME = "RNTaldaVel";
    private static final String SCREENSHOT_PERMISSION_SUCCESS = "Success";
    private final ReactApplicationContext reactContext;
    /**
     * Uptime when the module was created, used as the baseline for getTimeSinceStartup;
     * uptimeMillis excludes deep sleep and is unaffected by wall-clock changes.
     */
    private final long startTime;

    RNTaldaVel(ReactApplicationContext context) {
        super(context);
        this.reactContext = context;
        this.startTime = SystemClock.uptimeMillis();
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void forbidScreenshots(final Promise promise) {
        // Window flags are changed on the UI thread, so the promise settles later from that
        // thread, not before this method returns.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // FLAG_SECURE blocks screenshots and display on non-secure outputs; if there
                    // is no current activity, the resulting exception becomes a rejection with
                    // SCREENSHOT_PERMISSION_ERROR_CODE.
                    getCurrentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    promise.resolve(SCREENSHOT_PERMISSION_SUCCESS);
                } catch (Exception e) {
                    promise.reject(SCREENSHOT_PERMISSION_ERROR_CODE, "Forbid screenshot taking failure.");
                }
            }
        });
    }

    @ReactMethod
    public void allowScreenshots(final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing a flag that was never set still resolves with "Success".
                    getCurrentActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    promise.resolve(SCREENSHOT_PERMISSION_SUCCESS);
                } catch (Exception e) {
                    promise.reject(SCREENSHOT_PERMISSION_ERROR_CODE, "Allow screenshot taking failure.");
                }
            }
        });
    }

    public void emitEvent(String eventName, Object data) {
        // This is not a React method, so only Java code can call it; the event reaches JavaScript
        // listeners subscribed to eventName on the device event emitter.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }

    @ReactMethod
    public void getTimeSinceStartup(Promise promise) {
        try {
            long currentTime = SystemClock.uptimeMillis();
            // Elapsed milliseconds, cast to int; for example, a start at 10,000 and a call at
            // 12,500 resolve 2,500.
            int timeSinceStartup = (int) (currentTime - this.startTime);
            promise.resolve(timeSinceStartup);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * Retrieves all supported timezones on the device
     * @param promise Promise that resolves to an array of valid timezone strings
     */
    @ReactMethod
    public void getSupportedTimezones(Promise promise) {
        try {
            String[] timezones = TimeZone.getAvailableIDs();
            WritableArray array = Arguments.createArray();
            for (String timezone : timezones) {
                // Each entry is an ID such as "Europe/Paris", pushed in the order TimeZone returns
                // them.
                array.pushString(timezone);
            }
            promise.resolve(array);
        } catch (Exception e) {
            promise.reject("TIMEZONE_ERROR", "Error getting timezones");
        }
    }

    /**
     * Retrieves all supported locales in the device.
     * Tags follow BCP 47 standard (e.g. en-US)
     * @param promise Promise that resolves to an array of valid locale tags
     */
    @ReactMethod
    public void getSupportedLocales(Promise promise) {
        try {
            Locale[] installedLocales = Locale.getAvailableLocales();
            WritableArray localeTags = Arguments.createArray();
            for (Locale locale : installedLocales) {
                // For example, Locale("en", "US") yields "en-US"; duplicate tags in the returned
                // array are not removed.
                String languageTag = locale.toLanguageTag();
                localeTags.pushString(languageTag);
            }
            promise.resolve(localeTags);
        } catch (Exception e) {
            promise.reject("LOCALE_ERROR", "Error getting locales");
        }
    }
}
