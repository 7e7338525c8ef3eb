/*
 * Pairs a home page content id with an optional target string.
 */
package pl.normerix.app.data.entities.tracking

import pl.normerix.app.data.entities.HomePageContentId

data class HomeTrackingData(val contentId: HomePageContentId, val target: String?)
