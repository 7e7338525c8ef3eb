/*
 * Holds one shipment of an order. It turns its fields into display text and into a parcel that can
 * be passed between Android components. label and subLabel build header strings from string
 * resources. They pick numbered or plain wording by shipmentsCount, and a fixed or supplier-based
 * subtitle by shipmentType. writeToParcel and the private Parcel constructor must keep the same
 * field order, since the parcel stores no field names.
 */
package pl.normerix.app.data.entities

import spans.SpannableBuilder

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable

import pl.normerix.app.R

data class OrderShipment(
    val id: String?,
    val name: String?,
    val trackingLink: String?,
    val trackingNumber: String?,
    val fulfilmentOrderType: String?,
    val supplierId: String?,
    val supplierName: SupplierName,
    val shipmentType: ProductOfferSource,
    val leadTime: String?,
    val productsCount: Int,
    val index: Int,
    val shipmentsCount: Int,
    val status: OrderShipmentStatus,
    val shippingOrderNumber: String?,
    val items: List<OrderItem>,
    val shippingMethodType: ShippingMethodType?
) : Parcelable, OrderShipmentItem {

    /**
     * Tracking needs a non-empty link and any fulfilmentOrderType other than the literal "BOSS"; a
     * null type passes this check.
     */
    fun isTrackingSupported() = (!trackingLink.isNullOrEmpty()) && fulfilmentOrderType != "BOSS"

    fun label(context: Context): Spannable {
        // With more than one shipment the header is formatted with index and shipmentsCount, e.g.
        // index 2 and count 3 fill both placeholders; a count of 1 or 0 uses the header without
        // numbers.
        return if (shipmentsCount > 1) {
            SpannableBuilder(context.getString(R.string.shipment_header, index, shipmentsCount))
        } else {
            SpannableBuilder(context.getString(R.string.shipment_header_without_numbers))
        }
    }

    /**
     * HEBE and FBH shipments share one fixed subtitle; any other source gets the generic subtitle,
     * a space and the supplier name, which becomes empty text when supplier is null.
     */
    fun subLabel(context: Context) =
        if (shipmentType == ProductOfferSource.HEBE || shipmentType == ProductOfferSource.FBH) {
            context.getString(R.string.shipment_sub_header_hebe)
        } else {
            "${context.getString(R.string.shipment_sub_header)} ${supplierName.supplier.orEmpty()}"
        }

    fun trackingUrl(): String = trackingLink!!

    /**
     * Reads values in exactly the order writeToParcel writes them; enums travel as their names, so
     * valueOf fails if a written name is no longer a constant.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        name = parcel.readString(),
        trackingLink = parcel.readString(),
        trackingNumber = parcel.readString(),
        fulfilmentOrderType = parcel.readString(),
        supplierId = parcel.readString(),
        supplierName = SupplierName.CREATOR.createFromParcel(parcel),
        shipmentType = ProductOfferSource.valueOf(parcel.readString()!!),
        leadTime = parcel.readString(),
        productsCount = parcel.readInt(),
        index = parcel.readInt(),
        shipmentsCount = parcel.readInt(),
        status = OrderShipmentStatus.valueOf(parcel.readString()!!),
        shippingOrderNumber = parcel.readString(),
        items = mutableListOf<OrderItem>().apply {
            // The count written before the items tells how many OrderItem records follow.
            val count = parcel.readInt()
            repeat(count) {
                add(OrderItem.CREATOR.createFromParcel(parcel))
            }
        },
        shippingMethodType = if (parcel.readInt() == 0) {
            // A leading int 0 marks an absent shippingMethodType; 1 means its name follows.
            null
        } else {
            ShippingMethodType.valueOf(parcel.readString()!!)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(trackingLink)
        parcel.writeString(trackingNumber)
        parcel.writeString(fulfilmentOrderType)
        parcel.writeString(supplierId)
        supplierName.writeToParcel(parcel, flags)
        parcel.writeString(shipmentType.name)
        parcel.writeString(leadTime)
        parcel.writeInt(productsCount)
        parcel.writeInt(index)
        parcel.writeInt(shipmentsCount)
        parcel.writeString(status.name)
        parcel.writeString(shippingOrderNumber)
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Writes the presence flag that the constructor reads before deciding whether to read a
        // name.
        shippingMethodType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderShipment> {
        override fun createFromParcel(parcel: Parcel): OrderShipment {
            return OrderShipment(parcel)
        }

        override fun newArray(size: Int): Array<OrderShipment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderShipment> = Creator()
    }
}
