/*
 * Picks the one segmented entry to show: entries are kept only when the given segment set covers
 * all their segments, then only those whose optional date window holds the time, and the lowest
 * rank wins.
 */
package pl.normerix.app.data.entities.contents

import app.ui.extensions.isInstantBetween
import org.threeten.bp.Instant
import pl.normerix.app.data.entities.ApiSegmentable

/**
 * Open ends are strict, so a time equal to a lone fromDate or toDate is not current.
 */
fun ApiSegmentable.isSegmentCurrent(currentTime: Instant): Boolean {
    val fromDate = fromDate
    val toDate = toDate
    if (fromDate == null && toDate == null) {
        return true
    }
    if (fromDate != null && toDate == null) {
        return currentTime.isAfter(fromDate)
    }
    if (fromDate == null && toDate != null) {
        return currentTime.isBefore(toDate)
    }
    return currentTime.isInstantBetween(fromDate!!, toDate!!)
}

fun List<ApiSegmentable>.matchSegments(segments: Set<String>?): List<ApiSegmentable> {
    // An entry with null segments needs none, so it matches even a null set.
    return filter { (segments ?: setOf()).containsAll(it.segments ?: setOf()) }
}

fun List<ApiSegmentable>.select(time: Instant, segments: Set<String>?): ApiSegmentable? {
    return matchSegments(segments)
            .filter { it.isSegmentCurrent(time) }
            .minByOrNull { it.rank ?: Int.MAX_VALUE }
}
