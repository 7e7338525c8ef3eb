package pl.normerix.app.data.entities

import android.os.Build
import java.util.TimeZone
import pl.normerix.app.BuildConfig
import sdk.SdkMetadata

/**
 * The chat's metadata for this customer: the app and device, the shopper's anonymous id as the
 * device id, the transcript's device type as the platform, and the market's language.
 */
fun ChatTranscriptData.toPriledexMetaData(languageTag: String) = SdkMetadata(
    appId = BuildConfig.APPLICATION_ID,
    deviceId = anonymousShopperId,
    platform = deviceType,
    osVersion = Build.VERSION.RELEASE,
    appVersion = BuildConfig.VERSION_NAME,
    locale = languageTag,
    userAgent = System.getProperty("http.agent"),
    timezone = TimeZone.getDefault().id,
)
