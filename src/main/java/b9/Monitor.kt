/*
 * Runs IntegrityChecks' unlocked-bootloader check for the given application each time start is
 * called.
 */
package b9

import android.app.Application
import com.brisario.mobileprotect.statuschecks.IntegrityChecks

object Monitor {
    fun start(application: Application) {
        IntegrityChecks.checkUnlockedBootloader(application)
    }
}
