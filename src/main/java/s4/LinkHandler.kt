/*
 * Passes a link from an activity's start or a new intent to the JS app as a "deepLink" event,
 * through RNTaldaVel on the host's current React context; intents without data are dropped.
 */
package s4

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.facebook.react.ReactApplication
import com.taldavel.RNTaldaVel

/** The app's link handler: hands each link that opens the app on to the JS app. */
class LinkHandler(private val application: ReactApplication) {

  fun onStart(link: Uri?, activity: Activity) = handle(link)

  fun onNewIntent(intent: Intent) = handle(intent.data)

  private fun handle(link: Uri?) {
    link ?: return
    application.reactNativeHost.currentReactContext
        .getNativeModule(RNTaldaVel::class.java)
        .emitEvent(LINK_EVENT, link.toString())
  }

  companion object {
    const val LINK_EVENT = "deepLink"
  }
}
