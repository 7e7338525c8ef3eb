/*
 * Holds one placed order's details and moves them across Android Parcels by hand. writeToParcel
 * writes the fields in declaration order, and Creator.createFromParcel reads them back in the same
 * order, passing each value straight into the constructor, so both sides must change together.
 * Nullable values are preceded by a 0/1 int flag, lists by their size, enums by their constant
 * name and booleans by 1 or 0. CREATOR exposes the Creator to the platform, and two helpers query
 * shipments and payment instruments.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime
import kotlinx.parcelize.parcelableCreator

data class Order(
    val orderNumber: String,
    val creationDate: LocalDateTime,
    val status: OrderStatus?,
    val isReturned: Boolean,
    val productsPrice: Double,
    val shippingPrice: Double,
    val totalPrice: Double,
    val taxTotal: Double?,
    val currency: AppCurrency,
    val productItems: List<OrderItem>,
    val paymentInstruments: List<PaymentInstrument>,
    val paymentMethodName: String?,
    val paymentMethodImage: String?,
    val shipments: List<OrderShipment>,
    val badgeText: String?,
    val pickupPointId: String?,
    val storeId: String?,
    val invoiceRequired: Boolean,
    val taxIdentificationNumber: String?,
    val billingAddress: CartBillingAddress?,
    val partialFulfilmentConsent: PartialFulfilmentConsent,
    val shippingAddress: OrderShipmentAddress?,
    val shippingMethod: OrderShippingMethod?,
    val createdBy: OrderCreatedBy?,
    val isOmsOrder: Boolean = false
) : Parcelable {

    /**
     * Writes in exactly the sequence createFromParcel consumes; adding or moving a field on one
     * side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderNumber)
        // LocalDateTime goes through Java serialization, and the reader casts the result back.
        writeSerializable(creationDate)
        // A null status writes only the 0 flag, so the reader skips the name read; otherwise 1 is
        // followed by the constant's name.
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(status.name)
        }
        writeInt(if (isReturned) 1 else 0)
        writeDouble(productsPrice)
        writeDouble(shippingPrice)
        writeDouble(totalPrice)
        if (taxTotal == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(taxTotal)
        }
        // Written with its class name, and the reader resolves that class through Order's class
        // loader.
        writeParcelable(currency, flags)
        // The count comes first so the reader can size the list; an empty list writes just 0.
        writeInt(productItems.size)
        for (item in productItems) {
            // No class name is written per element, so the reader always rebuilds each one as
            // OrderItem through its generated creator.
            item.writeToParcel(dest, flags)
        }
        writeInt(paymentInstruments.size)
        for (instr in paymentInstruments) {
            instr.writeToParcel(dest, flags)
        }
        writeString(paymentMethodName)
        writeString(paymentMethodImage)
        writeInt(shipments.size)
        for (ship in shipments) {
            ship.writeToParcel(dest, flags)
        }
        writeString(badgeText)
        writeString(pickupPointId)
        writeString(storeId)
        writeInt(if (invoiceRequired) 1 else 0)
        writeString(taxIdentificationNumber)
        if (billingAddress == null) {
            writeInt(0)
        } else {
            writeInt(1)
            billingAddress.writeToParcel(dest, flags)
        }
        // Non-nullable, so there is no flag; on read, valueOf throws if the stored name matches no
        // constant.
        writeString(partialFulfilmentConsent.name)
        if (shippingAddress == null) {
            writeInt(0)
        } else {
            writeInt(1)
            shippingAddress.writeToParcel(dest, flags)
        }
        if (shippingMethod == null) {
            writeInt(0)
        } else {
            writeInt(1)
            shippingMethod.writeToParcel(dest, flags)
        }
        if (createdBy == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(createdBy.name)
        }
        // The final value; createFromParcel reads it last.
        writeInt(if (isOmsOrder) 1 else 0)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * True as soon as one shipment's type differs from HEBE; an empty shipments list gives false.
     */
    fun containsMarketplaceShipments(): Boolean = shipments.any { it.shipmentType != ProductOfferSource.HEBE }

    /**
     * Uses the first instrument of the given type; null means either no match or a match without a
     * result.
     */
    fun findPaymentInstrumentAuthResult(type: PaymentInstrumentType): PaymentInstrumentAuthorizationResult? =
            paymentInstruments.find { it.paymentInstrumentType == type }?.authorizationResult

    class Creator : Parcelable.Creator<Order> {
        /**
         * Arguments are evaluated left to right, so each read lines up with a write above, and a
         * flag read inside an if always runs before its value read.
         */
        override fun createFromParcel(parcel: Parcel): Order = Order(
            parcel.readString()!!,
            parcel.readSerializable() as LocalDateTime,
            if (parcel.readInt() == 0) null else OrderStatus.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readParcelable<AppCurrency>(Order::class.java.classLoader)!!,
            MutableList(parcel.readInt()) { parcelableCreator<OrderItem>().createFromParcel(parcel) },
            MutableList(parcel.readInt()) { parcelableCreator<PaymentInstrument>().createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            MutableList(parcel.readInt()) { parcelableCreator<OrderShipment>().createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<CartBillingAddress>().createFromParcel(parcel),
            PartialFulfilmentConsent.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcelableCreator<OrderShipmentAddress>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<OrderShippingMethod>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OrderCreatedBy.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }
}
