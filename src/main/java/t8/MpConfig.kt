/*
 * Named on/off switches for the protection modules, plus ConfigHolder, the process-wide slot that
 * stays null until MainApplication or a test stores a config.
 */
package t8

class ModuleConfig(val isEnabled: Boolean)

class MpConfig(val modules: Map<String, ModuleConfig>) {
    companion object {
        const val ROOT_CHECKS = "ROOT_CHECKS"
        const val DYNAMIC_OBFUSCATION = "DYNAMIC_OBFUSCATION"
    }
}

object ConfigHolder {
    var config: MpConfig? = null
}
