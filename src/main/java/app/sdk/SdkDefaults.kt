package app.sdk

/** The chat SDK's defaults (SdkFacade.defaults, ConnectionStateObserver). */
object SdkDefaults {
    /** Milliseconds before the chat's failed message subscription is started again. */
    const val settings: Long = 5_000L
}
