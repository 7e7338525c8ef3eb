/*
 * Starts MainActivity from its createIntent factory, passing an optional deep link Uri and an
 * optional OneLinkDeepLink, both null by default.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkDeepLink
import pl.normerix.app.presentation.MainActivity

class DeepLinkLauncher(
    private val context: Context,
) {

    fun open(
        deepLink: Uri? = null,
        oneLinkDeepLink: OneLinkDeepLink? = null,
    ) {
        context.startActivity(MainActivity.createIntent(context, deepLink, oneLinkDeepLink))
    }
}
