/*
 * Keeps the application and calls a native initializer, but only on devices with a 4096-byte page
 * size and when the config enables this module. The application is stored before the enable check,
 * so it is set even when the module is disabled. Failures from the native call are logged and not
 * rethrown.
 */
package com.brisario.mobileprotect.protection

import android.app.Application
import android.system.Os
import android.system.OsConstants
import android.util.Log
import t8.MpConfig
import y8.BaseModule

object DynamicObfuscation : BaseModule() {

    private val moduleName = MpConfig.DYNAMIC_OBFUSCATION
    override fun getModuleName() = moduleName

    private var application: Application? = null

    fun initialize(appContext: Application, mpConfig: MpConfig) {
        // Only runs when the page size is 4 KB
        if (Os.sysconf(OsConstants._SC_PAGE_SIZE) != 4096L) {
            return
        }

        application = appContext
        if (mpConfig.modules[MpConfig.DYNAMIC_OBFUSCATION]?.isEnabled != true) {
            return
        }
        try {
            nativeInitialize(isEnabled)
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.e("MP_ANDROID", "Failed to call native function $Unit")
        }
    }

    private external fun nativeInitialize(enabled: Boolean)
}
