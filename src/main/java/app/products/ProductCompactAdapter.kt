/*
 * Renders ProductDetails items as compact product cards in a typed list adapter. It registers one
 * item type that pairs the ProductDetails class with its binding inflater and a view-holder
 * factory. Each holder passes user actions to the four constructor callbacks: card taps,
 * add-to-cart taps, omnibus events and supplier taps. Binding fills the card's title, first image,
 * description, prices, omnibus price, supplier and add-to-cart button.
 */
package app.products

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.ItemProductCompactBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/**
 * Adapter for a compact product list.
 *
 */
class ProductCompactAdapter(
    private val selectedAction: (ProductDetails) -> Unit,
    private val addToCartAction: (ProductDetails) -> Unit,
    private val onOmnibusEvent: (OmnibusEvent) -> Unit,
    private val onSupplierClicked: (String?, ProductOfferSource) -> Unit,
) : TypedListAdapter() {

    /**
     * Only ProductDetails is registered, so the casts in the holder assume every bound item is
     * that class.
     */
    private val delegates = listOf(
        ItemType(
            ProductDetails::class,
            ItemProductCompactBinding::inflate
        ) { binding -> ProductCompactViewHolder(binding) }
    )

    override fun getItemTypes(): List<ItemType<*>> = delegates

    inner class ProductCompactViewHolder(productBinding: ItemProductCompactBinding) : BaseViewHolder(productBinding) {

        init {
            // The listener is attached once per holder, and it reads item when the tap happens,
            // not when the holder is created.
            productBinding.productCard.setOnClickListener {
                selectedAction.invoke(item as ProductDetails)
            }
        }

        override fun bindData(o: Any) {
            bindProductDetails(o as ProductDetails)
        }

        protected fun bindProductDetails(item: ProductDetails) {
            with(getBinding() as ItemProductCompactBinding) {
                // Null name, an empty image list or a null description skip their setters, so the
                // card keeps whatever value it already held.
                item.name?.let { productCard.title = it }
                item.images.firstOrNull()?.let { image ->
                    productCard.loadImage(image)
                }
                item.shortDescription?.let {
                    productCard.description = it
                }
                // A null loyal-promotion flag counts as false. The last argument is true only for
                // promotions that are not loyalty-guest ones: on promotion plus loyalty guest
                // gives false.
                productCard.setPrices(
                    item.specialPrice,
                    item.price,
                    item.currency,
                    item.badge.isLoyalPromotion ?: false,
                    item.isGuest,
                    item.isProductOnPromotion() && !item.isLoyaltyGuestPromotion()
                )
                // The card hands back an untyped value, which is cast to OmnibusEvent before it is
                // forwarded.
                productCard.showOmnibusPrice(
                    item.omnibusPrices,
                    item.currency,
                    item.isAvailable,
                    item.isNovelty(),
                    { onOmnibusEvent(it as OmnibusEvent) }
                )
                // The supplier id is passed as productVariantId, and it is null when supplierInfo
                // is null.
                productCard.setMarketplaceSupplier(
                    offerSource = item.offerSource,
                    productVariantId = item.supplierInfo?.supplierId,
                    onSupplierClicked = onSupplierClicked,
                )

                // The button is always shown, and its listener captures the item from this bind.
                productCard.setAddToCartVisible(true)
                productCard.setAddToCartButtonClickListener { addToCartAction(item) }
            }
        }
    }
}
