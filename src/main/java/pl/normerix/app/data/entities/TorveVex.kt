/*
 * Holds a dated order total with its currency and item list, and is one of the TorveVexSection
 * cases. It is parcelled by hand in this order: date as a Serializable, total, currency by enum
 * name, then an item count followed by each item written inline.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

data class TorveVex(
    val date: LocalDateTime,
    val orderTotal: Double,
    val currency: ApiCurrency,
    val items: List<TorveVexItem>,
) : Parcelable, TorveVexSection {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TorveVex> {
            override fun createFromParcel(parcel: Parcel): TorveVex {
                return TorveVex(
                    date = parcel.readSerializable() as LocalDateTime,
                    orderTotal = parcel.readDouble(),
                    currency = ApiCurrency.valueOf(parcel.readString()!!),
                    items = buildList {
                        // Reads the count that writeToParcel stored and then exactly that many
                        // items, so a count of zero yields an empty list.
                        repeat(parcel.readInt()) {
                            add(TorveVexItem.CREATOR.createFromParcel(parcel))
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<TorveVex?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeDouble(orderTotal)
        // The currency is stored by name, so valueOf throws on read if the name matches no
        // ApiCurrency constant.
        dest.writeString(currency.name)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }
}
