package app.sdk

/** The chat SDK's defaults (SdkFacade.defaults, ConnectionStateObserver). */
object SdkDefaults
