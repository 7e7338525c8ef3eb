/*
 * Exposes an optional date window, rank and segment set, all nullable.
 */
package pl.normerix.app.data.entities

import org.threeten.bp.Instant

interface ApiSegmentable {

    val fromDate: Instant?

    val rank: Int?

    val segments: Set<String>?

    val toDate: Instant?
}
