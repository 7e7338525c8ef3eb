/*
 * Builds the navigation directions that open the details of one parcel locker. `create` hides a
 * private `NavDirections` implementation holding the locker and the shipping method id. Its
 * `arguments` bundle carries both values under fixed keys. Equality and hashing cover both fields,
 * so two directions built from equal values are interchangeable.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.TorviZa

abstract class TorviZaDetailsPath {
    companion object {
        fun create(
            torviZa: TorviZa,
            shippingMethodId: String,
        ): NavDirections =
            TorviZaDetailsDestination(
                torviZa,
                shippingMethodId
            )
    }
}

/**
 * Private, so callers outside this file get it only through `create` as plain `NavDirections`.
 */
private class TorviZaDetailsDestination(
    private val torviZa: TorviZa,
    private val shippingMethodId: String
) : NavDirections {
    override val actionId get() = R.id.to_torviZaDetails

    /**
     * Combines both field hashes as `a * 31 + b`; for hashes 2 and 5 the result is 67.
     */
    override fun hashCode() = torviZa.hashCode() * 31 + shippingMethodId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The `is` check also rejects subclasses of other types, so only another
        // `TorviZaDetailsDestination` can compare equal.
        if (other !is TorviZaDetailsDestination) return false
        if (torviZa != other.torviZa) return false
        if (shippingMethodId != other.shippingMethodId) return false
        return true
    }

    /**
     * The bundle keys "torviZa" and "shippingMethodId" are the names the receiving
     * destination reads its arguments by.
     */
    override val arguments get() = Bundle().apply {
        // Checked at runtime on every call. Parcelable wins if TorviZa implements both, and
        // the method throws if it implements neither.
        if (Parcelable::class.java.isAssignableFrom(TorviZa::class.java)) {
            putParcelable("torviZa", this@TorviZaDetailsDestination.torviZa as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TorviZa::class.java)) {
            putSerializable("torviZa", this@TorviZaDetailsDestination.torviZa as Serializable)
        } else {
            throw UnsupportedOperationException(TorviZa::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The id is written after the locker, so a throw above leaves no partially built bundle in
        // use.
        putString("shippingMethodId", this@TorviZaDetailsDestination.shippingMethodId)
    }

    override fun toString(): String {
        return "PathToTorviZaDetailsSheet(torviZa=$torviZa, shippingMethodId=$shippingMethodId)"
    }
}
