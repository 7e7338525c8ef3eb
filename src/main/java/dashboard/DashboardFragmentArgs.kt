/*
 * Carries the dashboard's bottom navigation item id as a navigation argument and rebuilds it from
 * a Bundle.
 */
package dashboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class DashboardFragmentArgs(
        val bottomNavItemId: Int = -1,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(@Suppress("UNUSED_PARAMETER") bundle: Bundle): DashboardFragmentArgs {
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            val __bottomNavItemId : Int
            // A missing key gives -1, matching the constructor default, so an empty Bundle yields
            // bottomNavItemId = -1.
            if (bundle.containsKey("bottomNavItemId")) {
                __bottomNavItemId = bundle.getInt("bottomNavItemId")
            } else {
                __bottomNavItemId = -1
            }
            return DashboardFragmentArgs(__bottomNavItemId)
        }
    }
}
