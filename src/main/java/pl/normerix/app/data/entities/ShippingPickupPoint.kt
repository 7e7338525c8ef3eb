/*
 * Marker type for pickup points that only requires them to be Parcelable.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable

interface ShippingPickupPoint : Parcelable
