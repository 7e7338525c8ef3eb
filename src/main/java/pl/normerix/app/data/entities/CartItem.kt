/*
 * Holds one cart line: product data fixed at construction plus two mutable states, the user's
 * remaining order allowance (userMaximumQuantity) and a loading flag. updateUserMaximumQuantity,
 * clearUserMaximumQuantity and isOrderable work together on that allowance. The class implements
 * Parcelable by hand, so writeToParcel and createFromParcel must keep exactly the same field
 * order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, every constructor property counts in equals, hashCode and copy, including the
 * private isLoading and userMaximumQuantity, so toggling either one changes equality.
 * userMaximumQuantity defaults to maximumQuantity when not given.
 */
data class CartItem(
    val itemId: String,
    val productId: String,
    val quantity: Int,
    val productName: String,
    val price: Double,
    val promoPrice: Double?,
    val image: String?,
    val shortDescription: String?,
    val isAvailable: Boolean,
    val availableToSellQuantity: Long?,
    val maximumQuantity: Int,
    var userMaximumQuantity: Int = maximumQuantity,
    private var isLoading: Boolean = false,
    val singleProductBasePrice: Double?,
    val primaryCategoryId: String?,
    val brand: String?,
    val shipmentId: String,
    val supplierInfo: SupplierInfo?,
    val colorVariant: ProductColorVariant?,
    val missingQuantities: Int,
    val currency: AppCurrency,
    val productDetails: ProductDetails?,
    val hideMissingQuantities: Boolean,
    val displaySupplier: Boolean
) : CartContent, Parcelable {

    /**
     * Undoes updateUserMaximumQuantity by restoring the full allowance.
     */
    fun clearUserMaximumQuantity() {
        userMaximumQuantity = maximumQuantity
    }

    /**
     * Becomes false once the allowance is used up; for example, with maximumQuantity 5,
     * updateUserMaximumQuantity(5) leaves 0.
     */
    fun isOrderable(): Boolean {
        return userMaximumQuantity > 0
    }

    override fun isItemLoading(): Boolean = isLoading

    override fun setItemLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    /**
     * Missing quantities are shown only when some exist and the hide flag is off.
     */
    fun showMissingQuantities(): Boolean {
        return missingQuantities > 0 && !hideMissingQuantities
    }

    /**
     * The result is not clamped: maximumQuantity 3 with itemsToCart 5 gives -2, which isOrderable
     * also treats as not orderable.
     */
    fun updateUserMaximumQuantity(itemsToCart: Int) {
        userMaximumQuantity = maximumQuantity - itemsToCart
    }

    /**
     * Booleans are written as ints 1 or 0, and nullable values get an int presence flag before
     * their payload.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(productId)
        parcel.writeInt(quantity)
        parcel.writeString(productName)
        parcel.writeDouble(price)
        if (promoPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(promoPrice)
        }
        parcel.writeString(image)
        parcel.writeString(shortDescription)
        parcel.writeInt(if (isAvailable) 1 else 0)
        if (availableToSellQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(availableToSellQuantity)
        }
        parcel.writeInt(maximumQuantity)
        parcel.writeInt(userMaximumQuantity)
        parcel.writeInt(if (isLoading) 1 else 0)
        if (singleProductBasePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(singleProductBasePrice)
        }
        parcel.writeString(primaryCategoryId)
        parcel.writeString(brand)
        parcel.writeString(shipmentId)
        // Nested objects are written inline through their own writeToParcel, without a class name,
        // so createFromParcel must read them back with the matching CREATOR.
        if (supplierInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            supplierInfo.writeToParcel(parcel, flags)
        }
        if (colorVariant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            colorVariant.writeToParcel(parcel, flags)
        }
        parcel.writeInt(missingQuantities)
        // writeParcelable also records the class, so the reader passes a class loader to
        // readParcelable.
        parcel.writeParcelable(currency, flags)
        if (productDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productDetails.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hideMissingQuantities) 1 else 0)
        parcel.writeInt(if (displaySupplier) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartItem> {
        // Nullable values are preceded by a presence flag (0 = null).
        override fun createFromParcel(parcel: Parcel): CartItem {
            // Arguments are positional, so they follow the write order. userMaximumQuantity and
            // isLoading are restored from the parcel instead of taking defaults. A null where a
            // non-null string or the currency is expected throws at the !! assertion.
            return CartItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SupplierInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProductColorVariant.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readParcelable<AppCurrency>(CartItem::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else ProductDetails.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Gives Android a typed array for reading lists of CartItem.
         */
        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }
}
