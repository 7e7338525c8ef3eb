package sdk

/** The SDK's errors as the app sees them (SdkFacade.handleSdkError). */
enum class ErrorKind {
    UNKNOWN,
    OUT_OF_ORDER,
}
