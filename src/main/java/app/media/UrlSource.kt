package app.media

/**
 * Where in the chat a link the user opened came from.
 */
enum class UrlSource {
    InlineText,
    UrlButtonTemplate,
    PersistentButtonsTemplate,
    ImageTemplate,
    VideoTemplate,
    CarouselTemplate,
}
