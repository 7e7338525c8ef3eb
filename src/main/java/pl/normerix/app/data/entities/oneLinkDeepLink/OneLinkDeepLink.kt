/*
 * Parsed deep link: its value plus only the custom parameters found, parcelable between Android
 * components.
 */
package pl.normerix.app.data.entities.oneLinkDeepLink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OneLinkDeepLink(
    val deepLinkValue: String,
    val params: Map<OneLinkCustomParameters, String>,
) : Parcelable
