/*
 * Feature flags and market defaults kept together as one Parcelable value.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppSessionConfig(
    val featureFlags: FeatureFlags,
    val marketDefaults: MarketDefaults,
) : Parcelable
