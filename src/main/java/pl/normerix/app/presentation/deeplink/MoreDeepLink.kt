/*
 * Defines a closed set of deep-link targets that can travel through Android Parcels, so they can
 * be passed in Intents or Bundles. GenericTerms carries a URL string, while Terms, Delivery and
 * Complaints are singleton objects with no data. Each variant has its own writeToParcel and a
 * static CREATOR, and the CREATOR must read exactly what writeToParcel wrote.
 */
package pl.normerix.app.presentation.deeplink

import android.os.Parcel
import android.os.Parcelable

sealed class MoreDeepLink : Parcelable {

    data class GenericTerms(val url: String) : MoreDeepLink() {

        override fun describeContents() = 0

        /**
         * Only the url is written, so createFromParcel reads back a single string; a null string
         * in the parcel throws at the !! assertion.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<GenericTerms> {

                override fun createFromParcel(parcel: Parcel) = GenericTerms(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<GenericTerms>(size)
            }
        }
    }

    object Terms : MoreDeepLink() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // One placeholder int is written here, and createFromParcel reads and discards it, so
            // reads stay matched with writes.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Terms> {

            override fun createFromParcel(parcel: Parcel): Terms {
                parcel.readInt()
                // Returns the existing singleton, so identity checks against Terms still hold
                // after unparcelling.
                return Terms
            }

            override fun newArray(size: Int) = arrayOfNulls<Terms>(size)
        }
    }

    object Delivery : MoreDeepLink() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Delivery> {

            override fun createFromParcel(parcel: Parcel): Delivery {
                parcel.readInt()
                return Delivery
            }

            override fun newArray(size: Int) = arrayOfNulls<Delivery>(size)
        }
    }

    object Complaints : MoreDeepLink() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Complaints> {

            override fun createFromParcel(parcel: Parcel): Complaints {
                parcel.readInt()
                return Complaints
            }

            override fun newArray(size: Int) = arrayOfNulls<Complaints>(size)
        }
    }
}
