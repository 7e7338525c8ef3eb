/*
 * Defines a closed set of singleton kinds, each tied to one drawable resource id held in marker.
 * Every kind implements Parcelable by hand: writeToParcel stores a single int, and the matching
 * CREATOR reads that int back and returns the existing object instead of building a new one. The
 * written value is the same for every kind, so it does not say which kind comes back. That choice
 * depends on the Creator the unparcelling code uses, which Parcel.writeParcelable and
 * readParcelable take from the class name they record.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import pl.normerix.app.R

sealed class DhlPrilaRexType(@DrawableRes val marker: Int): Parcelable {

    object Unknown : DhlPrilaRexType(R.drawable.dhl_unknow) {
        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes one int whose value carries no information, but createFromParcel must consume
         * exactly the same amount of data.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(source: Parcel): Unknown {
                // Consumes the int written by writeToParcel so the parcel position stays aligned
                // for whatever is read next.
                source.readInt()
                return Unknown
            }
            // Required by the Creator contract, and the returned array starts filled with nulls.
            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }
    }

    object Biedronka : DhlPrilaRexType(R.drawable.dhl_biedronka) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Biedronka> = object : Parcelable.Creator<Biedronka> {
            override fun createFromParcel(source: Parcel): Biedronka {
                source.readInt()
                // Returning the existing instance keeps one object per kind, so equality checks
                // and exhaustive when branches still match after a round trip.
                return Biedronka
            }
            override fun newArray(size: Int): Array<Biedronka?> = arrayOfNulls(size)
        }
    }

    object Shell : DhlPrilaRexType(R.drawable.dhl_shell) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Shell> = object : Parcelable.Creator<Shell> {
            override fun createFromParcel(source: Parcel): Shell {
                source.readInt()
                return Shell
            }
            override fun newArray(size: Int): Array<Shell?> = arrayOfNulls(size)
        }
    }

    object Kaufland : DhlPrilaRexType(R.drawable.dhl_kaufland) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Kaufland> = object : Parcelable.Creator<Kaufland> {
            override fun createFromParcel(source: Parcel): Kaufland {
                source.readInt()
                return Kaufland
            }
            override fun newArray(size: Int): Array<Kaufland?> = arrayOfNulls(size)
        }
    }

    object OneMinute : DhlPrilaRexType(R.drawable.dhl_one_minute) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OneMinute> = object : Parcelable.Creator<OneMinute> {
            override fun createFromParcel(source: Parcel): OneMinute {
                source.readInt()
                return OneMinute
            }
            override fun newArray(size: Int): Array<OneMinute?> = arrayOfNulls(size)
        }
    }

    object Zabka : DhlPrilaRexType(R.drawable.dhl_zabka) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes and reads must stay symmetric, so any extra value written here needs a
            // matching read, in the same order, in this object's createFromParcel.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Zabka> = object : Parcelable.Creator<Zabka> {
            override fun createFromParcel(source: Parcel): Zabka {
                source.readInt()
                return Zabka
            }
            override fun newArray(size: Int): Array<Zabka?> = arrayOfNulls(size)
        }
    }

    object Moya : DhlPrilaRexType(R.drawable.dhl_moya) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Moya> = object : Parcelable.Creator<Moya> {
            override fun createFromParcel(source: Parcel): Moya {
                source.readInt()
                return Moya
            }
            override fun newArray(size: Int): Array<Moya?> = arrayOfNulls(size)
        }
    }

    object Relay : DhlPrilaRexType(R.drawable.dhl_relay) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Relay> = object : Parcelable.Creator<Relay> {
            override fun createFromParcel(source: Parcel): Relay {
                source.readInt()
                return Relay
            }
            override fun newArray(size: Int): Array<Relay?> = arrayOfNulls(size)
        }
    }

    object InMedio : DhlPrilaRexType(R.drawable.dhl_medio) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InMedio> = object : Parcelable.Creator<InMedio> {
            override fun createFromParcel(source: Parcel): InMedio {
                source.readInt()
                return InMedio
            }
            override fun newArray(size: Int): Array<InMedio?> = arrayOfNulls(size)
        }
    }

    object Abc : DhlPrilaRexType(R.drawable.dhl_abc) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Abc> = object : Parcelable.Creator<Abc> {
            override fun createFromParcel(source: Parcel): Abc {
                source.readInt()
                return Abc
            }
            override fun newArray(size: Int): Array<Abc?> = arrayOfNulls(size)
        }
    }
}
