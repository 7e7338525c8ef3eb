@file:JvmName("OneLinkDeepLinkRouterKt")

package pl.normerix.app.presentation.deeplink

import com.appsflyer.deeplink.DeepLink

fun DeepLink?.getCustomParam(param: OneLinkDeepLinkRouter.OneLinkCustomParameters): String? {
    return this?.getStringValue(param.value)
}

fun Map<String, Any>?.getCustomParam(param: OneLinkDeepLinkRouter.OneLinkCustomParameters): String? {
    // Values of any type become strings; a null map or missing key yields null.
    return this?.get(param.value)?.toString()
}
