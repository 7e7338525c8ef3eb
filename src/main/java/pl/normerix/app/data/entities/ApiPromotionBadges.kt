/*
 * Holds promotion badges as three nullable lists, decodable and parcelable.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * With no defaults, every key must appear when decoded, even if its value is null.
 */
@Serializable
@Parcelize
data class ApiPromotionBadges(
    val verticalBadges: List<ApiPromotionBadge>?,
    val horizontalBadges: List<ApiPromotionBadge>?,
    val everyonePromotionBadges: List<EveryonePromotionBadge>?,
) : Parcelable
