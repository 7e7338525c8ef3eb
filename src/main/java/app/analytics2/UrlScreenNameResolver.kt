/*
 * Maps a URL to a fixed analytics screen name by exact comparison with three URLs from string
 * resources; any other URL gives "WebPage".
 */
package app.analytics2

import android.content.Context
import pl.normerix.app.R

object UrlScreenNameResolver {

    @JvmStatic
    fun screenNameForUrl(url: String, context: Context): String {
        return when (url) {
            context.getString(R.string.terms_url) -> "Terms"
            context.getString(R.string.delivery_and_payment_url) -> "DeliveryAndPayment"
            context.getString(R.string.privacy_policy_url) -> "PrivacyPolicy"
            else -> "WebPage"
        }
    }
}
