/*
 * Writes each finding as one warning under the MP_ANDROID tag, which the tests read back through
 * ShadowLog.
 */
package w8

import android.app.Application
import android.util.Log

enum class Finding { UNLOCKED_BOOTLOADER_DETECTED, RUNNING_AS_ROOT }

class Reporter {
    fun report(name: String, details: String?, application: Application, finding: Finding) {
        // E.g. package p, name "su", details null gives "p: RUNNING_AS_ROOT (su)", the trailing
        // space dropped by trim.
        Log.w("MP_ANDROID", "${application.packageName}: $finding ($name) ${details.orEmpty()}".trim())
    }

    companion object {
        val instance = Reporter()
    }
}
