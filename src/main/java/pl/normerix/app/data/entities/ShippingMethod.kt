/*
 * Models one selectable shipping option and decides how it is shown: which description and
 * oversize message apply, whether it can be chosen and whether its price is highlighted.
 * Express-store fulfilment data replaces the plain description when it qualifies. The class is
 * Parcelable by hand, so writeToParcel and CREATOR must handle the same fields in the same order.
 * Selection and pickup point are mutable through ShippingMethodContent and are carried in the
 * parcel too.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ShippingMethod(
    override val id: String,
    val name: String,
    val price: Double,
    val checkSize: Boolean,
    val isExceedingPackageSize: Boolean,
    val description: String?,
    val expressStore: Store?,
    val exceedingPackageSizeMessage: String?,
    val type: ShippingMethodType,
    val codPaymentDisabled: Boolean,
    val currency: AppCurrency,
    val carrierName: String?,
    override var isSelected: Boolean = false,
    override var pickupPoint: ShippingPickupPoint? = null
) : Parcelable, ShippingMethodContent {

    /**
     * Qualified express fulfilment wins, so a store with a lead time text shows that text instead
     * of the method's own description.
     */
    fun description(): String? = if (isExpressStoreFulfilmentQualified()) {
        expressStore?.fulfilmentData?.leadTimeText
    } else {
        description
    }

    /**
     * The message appears only when size checking is on and the package is oversized; with
     * checkSize false it is null even if isExceedingPackageSize is true.
     */
    fun exceedingPackageSizeMessage(): String? = if (checkSize && isExceedingPackageSize) {
        exceedingPackageSizeMessage
    } else {
        null
    }

    fun hasPointData(): Boolean = pickupPoint != null

    fun isEnabled(): Boolean {
        var isEnabled = true

        // The express type without a store is disabled whatever the size; otherwise checkSize true
        // with an oversized package disables it, and checkSize false leaves it enabled.
        if (type == ShippingMethodType.HEBE_EXPRESS && expressStore == null) {
            isEnabled = false
        } else if (checkSize) {
            isEnabled = !isExceedingPackageSize
        }

        return isEnabled
    }

    /**
     * Needs the qualified flag to be true and a non-empty lead time text; a null store or null
     * fulfilment data gives false.
     */
    fun isExpressStoreFulfilmentQualified(): Boolean =
        expressStore?.fulfilmentData?.isFulfilmentQualified == true &&
                !expressStore.fulfilmentData.leadTimeText.isNullOrEmpty()

    /**
     * Exact comparison with 0.0, so only a free method gets the colored price.
     */
    fun shouldColorPrice(): Boolean = price == 0.0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeDouble(price)
        dest.writeInt(if (checkSize) 1 else 0)
        dest.writeInt(if (isExceedingPackageSize) 1 else 0)
        dest.writeString(description)
        // A 0/1 presence flag comes before the store so the reader knows whether to call
        // Store.CREATOR.
        if (expressStore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            expressStore.writeToParcel(dest, flags)
        }
        dest.writeString(exceedingPackageSizeMessage)
        // Stored by name; valueOf in the reader throws if the name matches no constant.
        dest.writeString(type.name)
        dest.writeInt(if (codPaymentDisabled) 1 else 0)
        dest.writeParcelable(currency, flags)
        dest.writeString(carrierName)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeParcelable(pickupPoint, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingMethod> = object : Parcelable.Creator<ShippingMethod> {
            // Reads fields in exactly the write order; id, name and currency are asserted
            // non-null, so a parcel with any of them missing throws NullPointerException.
            override fun createFromParcel(source: Parcel): ShippingMethod? {
                val id = source.readString()
                val name = source.readString()
                val price = source.readDouble()
                val checkSize = source.readInt() != 0
                val isExceedingPackageSize = source.readInt() != 0
                val description = source.readString()
                val expressStore = if (source.readInt() == 0) null else Store.CREATOR.createFromParcel(source)
                val exceedingPackageSizeMessage = source.readString()
                val type = ShippingMethodType.valueOf(source.readString()!!)
                val codPaymentDisabled = source.readInt() != 0
                val currency = source.readParcelable<AppCurrency>(ShippingMethod::class.java.classLoader)
                val carrierName = source.readString()
                val isSelected = source.readInt() != 0
                val pickupPoint: ShippingPickupPoint? = source.readParcelable(ShippingMethod::class.java.classLoader)
                return ShippingMethod(
                    id = id!!,
                    name = name!!,
                    price = price,
                    checkSize = checkSize,
                    isExceedingPackageSize = isExceedingPackageSize,
                    description = description,
                    expressStore = expressStore,
                    exceedingPackageSizeMessage = exceedingPackageSizeMessage,
                    type = type,
                    codPaymentDisabled = codPaymentDisabled,
                    currency = currency!!,
                    carrierName = carrierName,
                    isSelected = isSelected,
                    pickupPoint = pickupPoint
                )
            }

            override fun newArray(size: Int): Array<ShippingMethod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
