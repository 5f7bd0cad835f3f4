package com.brisario.mobileprotect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.system.OsConstants;
import com.brisario.mobileprotect.protection.DynamicObfuscation;
import com.brisario.mobileprotect.statuschecks.IntegrityChecks;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowOs;
import org.robolectric.shadows.ShadowSystemProperties;
import t8.ConfigHolder;
import t8.ModuleConfig;
import t8.MpConfig;

@RunWith(RobolectricTestRunner.class)
public class IntegrityChecksTest {
  /**
   * The Robolectric application of the current test; JUnit makes a new test object, and
   * Robolectric a new application, for every test.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void clearStartLogs() {
    // Robolectric creates the application before each test, and its onCreate may already have
    // logged; clearing lets counts such as logs().size() start from zero.
    ShadowLog.clear();
  }

  private static List<String> logs() {
    return ShadowLog.getLogsForTag("MP_ANDROID").stream().map(log -> log.msg).collect(Collectors.toList());
  }

  private static MpConfig config(String module, boolean enabled) {
    MpConfig config = new MpConfig(Map.of(module, new ModuleConfig(enabled)));
    // Kotlin object members are reached from Java through INSTANCE; returning the stored config
    // lets a test hand the very same object to initialize.
    ConfigHolder.INSTANCE.setConfig(config);
    return config;
  }

  private static boolean reported(String finding) {
    // Substring match on the Finding name, so any log naming it counts, whatever its details.
    return logs().stream().anyMatch(log -> log.contains(finding));
  }

  @Test
  public void runChecksChecksRootThenStartsTheMonitor() {
    config(MpConfig.ROOT_CHECKS, true);
    // As the next test shows, ro.debuggable=1 alone is enough for an unlocked-bootloader report.
    ShadowSystemProperties.override("ro.debuggable", "1");
    IntegrityChecks.runChecks(app);
    // The host has no /system/bin/su, so no su shell access is found.
    assertFalse(reported("RUNNING_AS_ROOT"));
    assertTrue(reported("UNLOCKED_BOOTLOADER_DETECTED"));
  }

  @Test
  public void unlockedBootloaderIsReportedOnDebuggableOrInsecureDevices() {
    // Traced: default properties give no report; ro.secure=0 gives the first log; ro.secure=1 with
    // ro.debuggable=1 gives the second, so either property alone triggers a report and each
    // reporting call adds exactly one log.
    IntegrityChecks.checkUnlockedBootloader(app);
    assertFalse(reported("UNLOCKED_BOOTLOADER_DETECTED"));
    ShadowSystemProperties.override("ro.secure", "0");
    IntegrityChecks.checkUnlockedBootloader(app);
    // Counts every MP_ANDROID entry, which is why clearStartLogs empties the log first.
    assertEquals(1, logs().size());
    ShadowSystemProperties.override("ro.secure", "1");
    ShadowSystemProperties.override("ro.debuggable", "1");
    IntegrityChecks.checkUnlockedBootloader(app);
    assertEquals(2, logs().size());
  }

  @Test
  public void deviceIsRootedDespiteAMissingNativeCheck() {
    // The native check fails here and counts as not rooted; `which su` finds the host's su.
    assertTrue(IntegrityChecks.INSTANCE.isDeviceRooted());
  }

  @Test
  public void dynamicObfuscationStartsNativelyOnlyWhenEnabled() {
    // At a 4096-byte page size initialize goes on to the native start; the next test shows 16384
    // makes it skip even when enabled.
    ShadowOs.setSysconfValue(OsConstants._SC_PAGE_SIZE, 4096);
    DynamicObfuscation.INSTANCE.initialize(app, config(MpConfig.DYNAMIC_OBFUSCATION, false));
    // Disabled: no native start, so no log at all.
    assertEquals(List.of(), logs());
    DynamicObfuscation.INSTANCE.initialize(app, config(MpConfig.DYNAMIC_OBFUSCATION, true));
    // Enabled: the shadow logs exactly one line, with the flag passed through as true.
    assertEquals(List.of("nativeInitialize(enabled=true)"), logs());
  }

  @Test
  public void dynamicObfuscationSkipsOtherPageSizes() {
    ShadowOs.setSysconfValue(OsConstants._SC_PAGE_SIZE, 16384);
    DynamicObfuscation.INSTANCE.initialize(app, config(MpConfig.DYNAMIC_OBFUSCATION, true));
    assertEquals(List.of(), logs());
  }

  @Test
  public void commandsAndSystemPropertiesAreRead() {
    // The output comes back without echo's trailing newline.
    assertEquals("hello", ProcessHelperKt.executeCommand(new String[] {"echo", "hello"}, 2000));
    // Anything on stderr makes the result start with "ERROR " followed by the error text.
    assertTrue(ProcessHelperKt.executeCommand(new String[] {"sh", "-c", "echo oops >&2"}, 2000)
        .startsWith("ERROR oops"));
    // A command outliving its timeout, 200 ms against a 5 s sleep, throws TimeoutException instead
    // of returning.
    assertThrows(TimeoutException.class,
        () -> ProcessHelperKt.executeCommand(new String[] {"sleep", "5"}, 200));
    // Goes through ShadowProcessHelper's nativeReadProp, so this is Robolectric's own SDK
    // property, 35 here.
    assertEquals("35", ProcessHelperKt.readSystemProperty("ro.build.version.sdk"));
    assertEquals("", ProcessHelperKt.readSystemProperty("-ro.build.version.sdk"));
  }
}
