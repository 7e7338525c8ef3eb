package sdk

/** What the app tells the chat about the device and the app (SdkFacade.sendMetadata). */
data class SdkMetadata(
    val appId: String?,
    val deviceId: String?,
    val platform: String?,
    val osVersion: String?,
    val appVersion: String?,
    val locale: String?,
    val userAgent: String?,
    val timezone: String?,
)

typealias MetadataErrorHandler = (Throwable) -> Unit

typealias MetadataSuccessHandler = () -> Unit
