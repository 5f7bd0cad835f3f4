/*
 * Detects rooted or debuggable devices and reports findings through Reporter. runChecks runs only
 * the su-shell root check and then starts Monitor, while checkUnlockedBootloader is a separate
 * entry point. isDeviceRooted returns a boolean without reporting anything. It tries the native
 * check, the known su paths, a Magisk mount marker, `which su` and finally ro.debuggable, and
 * stops at the first hit.
 */
package com.brisario.mobileprotect.statuschecks

import android.app.Application
import android.os.Build
import android.util.Log
import b9.Monitor
import com.brisario.mobileprotect.executeCommand
import com.brisario.mobileprotect.readSystemProperty
import java.io.File
import t8.ConfigHolder
import t8.MpConfig
import w8.Finding
import w8.Reporter

object IntegrityChecks {
    /**
     * hasSuBinaryFile treats any one existing path here as evidence of root.
     */
    private val suPaths = arrayOf(
            "/cache/su",
            "/dev/su",
            "/data/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/data/local/su",
            "/sbin/su",
            "/system/app/Superuser.apk",
            "/system/bin/su",
            "/system/bin/failsafe/su",
            "/system/usr/we-need-root/su",
            "/system/sd/xbin/su",
            "/system/xbin/su",
            "/su/bin/su"
    )

    @JvmStatic
    fun checkUnlockedBootloader(hostApplication: Application) {
        val isDebug = readSystemProperty("ro.debuggable") == "1"
        // isSecure is true when ro.secure is "0", so a report is made if ro.debuggable is "1" or
        // ro.secure is "0".
        val isSecure = readSystemProperty("ro.secure") == "0"
        if (!isDebug && !isSecure) {
            return
        }
        Reporter.instance.report(
                "UNLOCKED_BOOTLOADER_DETECTED", 
                null, 
                hostApplication, 
                Finding.UNLOCKED_BOOTLOADER_DETECTED
        )
    }

    private fun isOnePlusExcludedModel(): Boolean {
        // Models excluded from the ro.debuggable check
        val excludedModels = listOf("ONEPLUS A6010", "ONEPLUS A6013")
        for (model in excludedModels) {
            if (Build.MODEL.contains(model)) {
                return true
            }
        }
        return false
    }

    private fun hasSuShellAccess(): Boolean {
        return try {
            // Any non-blank output counts as shell access. Under the 200 ms default, a slow su
            // times out, and the catch then returns false.
            val response = executeCommand(arrayOf("/system/bin/su", "-c", "cd / && ls"))
            response.isNotBlank()
        } catch (e: Throwable) {
            false
        }
    }

    fun checkRunningAsRoot(hostApplication: Application) {
        // A missing config, or a missing ROOT_CHECKS entry, ends the check without reporting.
        val rootCheckModuleConfig = ConfigHolder.config?.modules?.get(MpConfig.ROOT_CHECKS) 
                ?: return

        if (!rootCheckModuleConfig.isEnabled) {
            return
        }
        if (!hasSuShellAccess()) {
            return
        }

        Reporter.instance.report(
                "RUNNING_AS_ROOT", 
                null, 
                hostApplication, 
                Finding.RUNNING_AS_ROOT
        )
    }

    external fun nativeIsRooted(): Boolean

    // Basic check with reading some system properties and some more advanced ones from our C module.
    fun isDeviceRooted(): Boolean {
        // Any Throwable from the native call counts as not rooted, so the Kotlin checks below
        // still run.
        val isRootedNatively = try {
            nativeIsRooted()
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.e("MP_ANDROID", "Failed to call native function $Unit")
            false
        }
        return if (isRootedNatively) {
            true
        } else if (hasSuBinaryFile()) {
            true
        } else if (hasMagiskMount()) {
            true
        } else if (try { executeCommand(arrayOf("which", "su")).isNotBlank() } catch (e: Throwable) { false }) {
            true
        } else {
            (readSystemProperty("ro.debuggable") == "1") && !isOnePlusExcludedModel()
        }
    }

    private fun hasMagiskMount(): Boolean {
        try {
            val pid = android.os.Process.myPid()
            // Reads this process's own mount table, and the marker match ignores case.
            val mounts = executeCommand(arrayOf("cat", "/proc/${pid}/mounts"))
            if (mounts.contains(".magisk/block/system_root", true)) {
                return true
            }
        } catch (e: Throwable) {
            // Do nothing
        }
        return false
    }

    private fun hasSuBinaryFile(): Boolean {
        for (path in suPaths) {
            try {
                if (File(path).exists()) {
                    return true
                }
            } catch (e: Exception) {
                Log.d("MP_ANDROID", e.message.orEmpty())
            }
        }
        return false
    }

    @JvmStatic
    fun runChecks(hostApplication: Application) {
        // Root status is checked and reported before Monitor starts.
        checkRunningAsRoot(hostApplication)
        Monitor.start(hostApplication)
    }
 }
