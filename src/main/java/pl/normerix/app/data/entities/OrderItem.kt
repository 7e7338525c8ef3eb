/*
 * Describes one product line of an order and lets Android pass it between components as a
 * Parcelable. writeToParcel and createFromParcel must handle the fields in the same order. The
 * nullable base price is written behind an int flag, and the offer source travels as its enum
 * constant name.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class OrderItem(
    val productId: String,
    val name: String,
    val price: Double,
    val quantity: Int,
    val productSingleBasePrice: Double?,
    val shipmentId: String?,
    val image: String?,
    val shortDescription: String?,
    val productOfferSource: ProductOfferSource,
    val supplierId: String?,
    val supplierName: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(name)
        dest.writeDouble(price)
        dest.writeInt(quantity)
        // A 0 or 1 flag comes before the price so the reader knows whether a double follows. For
        // example, null writes just 0, while 12.5 writes 1 and then 12.5.
        if (productSingleBasePrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(productSingleBasePrice)
        }
        dest.writeString(shipmentId)
        dest.writeString(image)
        dest.writeString(shortDescription)
        // Stored by constant name, not ordinal, so createFromParcel can restore it with valueOf; a
        // name missing from ProductOfferSource makes valueOf throw.
        dest.writeString(productOfferSource.name)
        dest.writeString(supplierId)
        dest.writeString(supplierName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItem> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; productId, name and the
         * offer source name must be non-null, or the !! throws.
         */
        override fun createFromParcel(parcel: Parcel): OrderItem {
            return OrderItem(
                productId = parcel.readString()!!,
                name = parcel.readString()!!,
                price = parcel.readDouble(),
                quantity = parcel.readInt(),
                productSingleBasePrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                shipmentId = parcel.readString(),
                image = parcel.readString(),
                shortDescription = parcel.readString(),
                productOfferSource = ProductOfferSource.valueOf(parcel.readString()!!),
                supplierId = parcel.readString(),
                supplierName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
