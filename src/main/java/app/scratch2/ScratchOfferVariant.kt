package app.scratch2

/**
 * The kind of scratch card an analytics event reports ([value] is its scratch type parameter).
 */
enum class ScratchOfferVariant(val value: String) {
    STANDARD("standard"),
    QUIZ("quiz"),
}
