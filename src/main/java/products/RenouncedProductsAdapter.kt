/*
 * Builds one row per item from ItemProductRenouncementBinding through RenouncedProductViewHolder,
 * which fills the nested productOrder views from a CartItem. getItemTypes ties that row to the
 * CartItem class.
 */
package products

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.hide
import app.ui.extensions.loadImageUrl
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.databinding.ItemProductRenouncementBinding

/**
 * The products left out of a partial shipment, one product row (image, name, description,
 * quantity and price) per cart item.
 */
class RenouncedProductsAdapter : TypedListAdapter() {

    /**
     * CartItem is the only item type registered here, so the list this adapter shows is meant to
     * hold CartItems alone.
     */
    override fun getItemTypes(): List<ItemType<*>> = listOf(
        ItemType(
            CartItem::class,
            { inflater, parent, attachToParent ->
                ItemProductRenouncementBinding.inflate(inflater, parent, attachToParent)
            },
            { RenouncedProductViewHolder(it) }
        )
    )

    class RenouncedProductViewHolder(
        private val binding: ItemProductRenouncementBinding
    ) : BaseViewHolder(binding) {

        override fun bindData(data: Any) = with(binding.productOrder) {
            // The cast is unchecked, so binding anything other than a CartItem throws
            // ClassCastException.
            val cartItem = data as CartItem
            image.loadImageUrl(
                cartItem.image,
                placeholder = R.drawable.bg_image_placeholder,
                error = R.drawable.bg_image_placeholder
            )
            textFourth.text = cartItem.productName
            textFirst.text = cartItem.shortDescription
            // The item's quantity fills the format argument of the summary's quantity string.
            textThird.text = root.resources.getString(
                R.string.checkout_checkoutSummary_productQuantity, cartItem.quantity
            )
            // A non-null promo price wins over the regular price, as in the checkout summary.
            price.setPrice(
                valueBeforeDiscount = null,
                valueAfterDiscount = cartItem.promoPrice ?: cartItem.price,
                currency = cartItem.currency,
                isProductOnSale = false,
            )
            // The colour row is shown only when the item has a colour variant; with none, its text
            // is set to null.
            variantColor.setVisible(cartItem.colorVariant != null)
            variantColor.text = cartItem.colorVariant?.label
            // The supplier line is hidden on every row, whatever the item holds.
            marketplaceSupplier.hide()
        }
    }
}
