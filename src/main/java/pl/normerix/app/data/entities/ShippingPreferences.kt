/*
 * Parcelable set of a preferred shipping method id, per-carrier pickup point ids and a last-used
 * store id; every field is nullable and defaults to null.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShippingPreferences(
        val preferredShippingMethodId: String? = null,
        val preferredInPostId: String? = null,
        val preferredDHLPickupPointId: String? = null,
        val lastUsedStoreId: String? = null,
        val preferredDpdPudoId: String? = null,
        val preferredZasilkovnaId: String? = null,
        val preferredOlzaId: String? = null,
        val preferredOrlenId: String? = null
) : Parcelable
