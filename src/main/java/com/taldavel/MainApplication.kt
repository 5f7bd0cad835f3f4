package com.taldavel

import android.app.Application
import com.brisario.mobileprotect.protection.DynamicObfuscation
import com.brisario.mobileprotect.statuschecks.IntegrityChecks
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import t8.ConfigHolder
import t8.ModuleConfig
import t8.MpConfig

class MainApplication : Application(), ReactApplication {

  private val host = object : ReactNativeHost(this) {
    override fun getPackages(): List<ReactPackage> = listOf(RNTaldaVelPackage())
  }

  val linkHandler = s4.LinkHandler(this)

  /**
   * Java would see an "is" property's setter as setAppetize; this keeps it setIsAppetize, the name
   * MainActivity-side Java code calls.
   */
  @set:JvmName("setIsAppetize")
  var isAppetize = false

  override fun getReactNativeHost() = host

  override fun onCreate() {
    super.onCreate()
    instance = this
    if (!BuildConfig.JAILBREAK_PROTECTIONS_DISABLED) {
      val config = MpConfig(mapOf(
          MpConfig.ROOT_CHECKS to ModuleConfig(true),
          MpConfig.DYNAMIC_OBFUSCATION to ModuleConfig(true)))
      // Stored in ConfigHolder before the modules start, since BaseModule.isEnabled reads its
      // switch from there and not from the config passed in.
      ConfigHolder.config = config
      DynamicObfuscation.initialize(this, config)
      IntegrityChecks.runChecks(this)
    }
  }

  companion object {
    /**
     * lateinit, so reading instance before the first onCreate throws
     * UninitializedPropertyAccessException; only this class can assign it.
     */
    lateinit var instance: MainApplication
      private set
  }
}
