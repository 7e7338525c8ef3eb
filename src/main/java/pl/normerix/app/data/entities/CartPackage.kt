/*
 * Cart entry for one shipment, giving its heading and an origin line that names the seller.
 */
package pl.normerix.app.data.entities

import android.content.Context
import pl.normerix.app.R

data class CartPackage(
    val shipmentId: String,
    val shipmentsCount: Int,
    val index: Int,
    val productOfferSource: ProductOfferSource,
    val supplierId: String?,
    val supplierName: String?,
    val cartContainsMarketplaceShipments: Boolean
) : CartContent {

    fun isHebeSupplier(): Boolean = productOfferSource == ProductOfferSource.HEBE

    fun label(context: Context): String =
        if (shipmentsCount > 1 || cartContainsMarketplaceShipments) {
            context.getString(
                R.string.shipping_order_shipments_title,
                index,
                shipmentsCount
            )
        } else {
            context.getString(R.string.shipping_order_single_shipment_title)
        }

    fun subLabel(context: Context): String =
        if (productOfferSource.isHebeOrFBH()) {
            context.getString(R.string.marketplace_product_origin_shipment_hebe)
        } else {
            // When the supplier name is null, it falls back to the unknown-supplier string.
            supplierName
                ?: context.getString(R.string.marketplace_product_origin_supplier_unknown)
        }
}
