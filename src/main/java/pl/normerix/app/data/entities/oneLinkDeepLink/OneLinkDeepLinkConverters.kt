/*
 * Builds a OneLinkDeepLink from either an AppsFlyer DeepLink or a string-keyed map. Both paths try
 * every OneLinkCustomParameters key, keep only those present, and give null when the input or its
 * deep link value is missing.
 */
package pl.normerix.app.data.entities.oneLinkDeepLink

import com.appsflyer.deeplink.DeepLink

fun DeepLink?.getCustomParam(param: OneLinkCustomParameters): String? =
    this?.getStringValue(param.value)

/**
 * Starts from an empty map, so a link without custom parameters yields an empty map, never null.
 */
private fun DeepLink.toCustomParamsMap(): Map<OneLinkCustomParameters, String> = OneLinkCustomParameters
    .entries.let { params ->
        params.fold(mutableMapOf<OneLinkCustomParameters, String>()) { acc, param ->
            this.getCustomParam(param)?.let { acc[param] = it }
            // The let yields Unit or null, so the accumulator is returned explicitly to carry it
            // forward.
            return@fold acc
        }
    }

fun DeepLink?.toOneLinkDeepLink(): OneLinkDeepLink? = this?.toCustomParamsMap()?.let { deepLinkMap ->
    this.deepLinkValue?.let { deepLinkValue ->
        OneLinkDeepLink(
            deepLinkValue = deepLinkValue,
            params = deepLinkMap,
        )
    }
}

/**
 * Values are stringified, so a numeric 42 under productId becomes "42".
 */
fun Map<String, *>?.getCustomParam(param: OneLinkCustomParameters): String? =
    this?.get(param.value)?.toString()

fun Map<String, *>?.toOneLinkDeepLink(): OneLinkDeepLink? = this?.let {
    this["deep_link_value"]?.toString()?.let { value ->
        val deepLinkMap = this.toCustomParamsMap()
        OneLinkDeepLink(
            deepLinkValue = value,
            params = deepLinkMap,
        )
    }
}

private fun Map<String, *>.toCustomParamsMap(): Map<OneLinkCustomParameters, String> =
    OneLinkCustomParameters
        .entries.let { params ->
            params.fold(mutableMapOf<OneLinkCustomParameters, String>()) { acc, param ->
                getCustomParam(param)?.let { acc[param] = it }
                return@fold acc
            }
        }
