/*
 * Supplies the navigation directions the more screen uses. Complaints, contact, orders and gift
 * cards get fixed actions with no arguments, and the web view action carries its title, URL and
 * deep link flag in a bundle. The class has a private constructor and exposes only its companion
 * factory methods.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R

sealed class MoreNavigation private constructor() {

    private data class PathToWebView(
        val title: String,
        val url: String,
        val supportDeepLinks: Boolean = true,
    ) : NavDirections {

        override val actionId: Int = R.id.action_more_to_webViewFragment

        /**
         * A new Bundle is built on each read, so the title, url and supportDeepLinks keys always
         * match the stored values. The receiving screen must read these same key names.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("title", title)
                putString("url", url)
                putBoolean("supportDeepLinks", supportDeepLinks)
            }
    }

    companion object {

        fun complaintsDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_more_to_complaintsFragment)

        fun contactDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_more_to_contact)

        fun ordersDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_more_to_orders)

        fun giftCardsDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_more_to_giftCards)

        fun webViewDestination(title: String, url: String, supportDeepLinks: Boolean): NavDirections {
            return PathToWebView(title, url, supportDeepLinks)
        }
    }
}
