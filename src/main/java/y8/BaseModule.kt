/*
 * Base for modules that take their on/off switch from ConfigHolder.config by getModuleName(); a
 * missing config or entry counts as disabled.
 */
package y8

import t8.ConfigHolder

abstract class BaseModule {
    /**
     * Must equal a key of MpConfig.modules, such as MpConfig.ROOT_CHECKS, for the switch to be
     * found.
     */
    abstract fun getModuleName(): String

    // The module's own enabled state in the loaded config.
    val isEnabled: Boolean
        get() = ConfigHolder.config?.modules?.get(getModuleName())?.isEnabled == true
}
