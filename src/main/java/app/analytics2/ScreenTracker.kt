/*
 * Builds Firebase analytics events for screen views and navigation clicks. trackScreen turns a
 * fragment class into a screen name through the registry. It then picks page names and hands both
 * to sendScreenView, which packs a Bundle and logs "screen_view". trackNavigationClick forwards to
 * a private sender that logs "navigation_click" with four fixed content-group slots.
 */
package app.analytics2

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import analytics.PageNames
import android.app.Activity
import android.os.Bundle
import pl.normerix.app.data.entities.tracking.addContentGroup

class ScreenTracker(
        private val trackerMapping: ScreenNameRegistry,
        private val firebaseTracker: FirebaseTracker,
        private val paramsCollector: AnalyticsBundleFactory,
        private val contentGroupMapper: PageNames
) {

    fun trackScreen(activity: Activity, fragmentClass: Class<*>, contentGroup: List<String>) {
        val screenName = trackerMapping.getScreenName(fragmentClass)

        // An empty list means the caller gave no content group, so page names are looked up from
        // the fragment class; any non-empty list is used as given.
        val pageNames = if (contentGroup.isEmpty()) {
            contentGroupMapper.findPageNames(fragmentClass)
        } else {
            contentGroup
        }

        sendScreenView(activity, screenName, pageNames)
    }

    fun trackNavigationClick(
            navigationLabel: String?,
            navigationLevel: Int,
            contentGroup: List<String>
    ) {
        sendNavigationClick(navigationLabel, navigationLevel, contentGroup)
    }

    fun sendScreenView(
            activity: Activity,
            screenName: String,
            contentGroup: List<String>
    ) {

        val params =
                Bundle().apply {
                    putString("screen_name", screenName)
                    putString("screen_class", activity.javaClass.simpleName)
                    // The experiment variant is written into the same bundle before the content
                    // group entries are added.
                    paramsCollector.putExperimentVariant(this)
                    this.addContentGroup(contentGroup)
                }
        firebaseTracker.logEvent("screen_view", params)
    }

    private fun sendNavigationClick(
            navigationLabel: String?,
            navigationLevel: Int,
            contentGroup: List<String>
    ) {

        val params =
                Bundle().apply {
                    // A null label leaves the key out of the bundle entirely.
                    if (navigationLabel != null) {
                        putString("navigation_label", navigationLabel)
                    }
                    putInt("navigation_level", navigationLevel)
                    // getOrNull fills missing slots with null, so a two-item list sends
                    // content_group3 and content_group4 as null values, and items past the fourth
                    // are dropped.
                    putString("content_group", contentGroup.getOrNull(0))
                    putString("content_group2", contentGroup.getOrNull(1))
                    putString("content_group3", contentGroup.getOrNull(2))
                    putString("content_group4", contentGroup.getOrNull(3))
                }

        firebaseTracker.logEvent("navigation_click", params)
    }
}
