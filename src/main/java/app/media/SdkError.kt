package app.media

/** Errors the chat reports to SdkFacade.handleSdkError: the chat service is out of order, or unknown. */
enum class SdkError {
    UNKNOWN,
    OUT_OF_ORDER,
}
