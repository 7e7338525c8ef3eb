/*
 * Logs one campaign_details analytics event for each handled URI, built from that URI's utm query
 * parameters.
 */
package tracking2

import analytics.FirebaseTracker
import android.net.Uri
import android.os.Bundle

class CampaignTracker(private val firebaseTracker: FirebaseTracker) {

    private fun trackCampaign(data: Uri) {
        // A missing parameter falls back to a fixed default: a URI carrying only
        // utm_campaign=spring logs source MC, medium push and campaign spring. getQueryParameter
        // throws for opaque URIs.
        val source = data.getQueryParameter("utm_source") ?: "MC"
        val medium = data.getQueryParameter("utm_medium") ?: "push"
        val campaign = data.getQueryParameter("utm_campaign") ?: ""

        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("medium", medium)
        bundle.putString("campaign", campaign)
        firebaseTracker.logEvent("campaign_details", bundle)
    }

    fun handleUri(uri: Uri) {
        trackCampaign(uri)
    }
}
