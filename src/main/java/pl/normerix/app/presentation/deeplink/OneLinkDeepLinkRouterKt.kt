/*
 * Reads a custom parameter by its key from an AppsFlyer DeepLink or from a map, returning null
 * when the receiver is null.
 */
@file:JvmName("OneLinkDeepLinkRouterKt")

package pl.normerix.app.presentation.deeplink

import com.appsflyer.deeplink.DeepLink
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkCustomParameters

fun DeepLink?.getCustomParam(param: OneLinkCustomParameters): String? {
    return this?.getStringValue(param.value)
}

fun Map<String, Any>?.getCustomParam(param: OneLinkCustomParameters): String? {
    // Non-string values are turned into text with toString, so a numeric or boolean entry still
    // comes back as a String.
    return this?.get(param.value)?.toString()
}
