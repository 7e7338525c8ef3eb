package app.media

/** The device/app metadata as sent to the chat service. */
data class MetadataPayload(
    val appId: String?,
    val deviceId: String?,
    val platform: String?,
    val osVersion: String?,
    val appVersion: String?,
    val locale: String?,
    val userAgent: String?,
    val timezone: String?,
)
