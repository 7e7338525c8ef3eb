package pl.normerix.app.data.entities

/**
 * Pairs a group of content segments with an optional single segment.
 */
data class ApiContentSegmentsPair(
    val segments: ApiContentSegments<out HomePageContentBody>,
    val segment: ApiContentSegment<out HomePageContentBody>?
)
