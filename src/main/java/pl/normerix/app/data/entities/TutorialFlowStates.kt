/*
 * Bundles tutorial flow states with their market so both serialize and parcel together.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import pl.normerix.app.data.market.Market

@Serializable
@Parcelize
data class TutorialFlowStates(
    val flows: List<TutorialFlowState>,
    val market: Market
) : Parcelable
