/*
 * Shows the cart on the checkout summary screen as one flat list where each package header is
 * followed by its products. setCart rebuilds the shared items list from the cart's
 * package-to-items entries and refreshes every row. getItemTypes pairs each entry class with the
 * layout and view holder that draw it. Header and product rows both send supplier taps to the
 * onSupplierClicked callback passed to the constructor.
 */
package checkout.summary

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import spans.SpannableBuilder
import app.ui.extensions.appendClickableText
import app.ui.extensions.hide
import pl.normerix.app.R
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CartPackage
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.ItemRdProductOrderBinding
import pl.normerix.app.databinding.ItemSectionHeaderBinding

class CheckoutSummaryCartItemsAdapter(
    private val onSupplierClicked: (String?, ProductOfferSource) -> Unit
) : TypedListAdapter() {

    /**
     * CartPackage entries get the section header layout and CartItem entries get the product row;
     * no other entry class has a matching type here.
     */
    override fun getItemTypes(): List<ItemType<*>> = listOf(
        ItemType(
            CartPackage::class,
            { inflater, parent, attachToParent ->
                ItemSectionHeaderBinding.inflate(inflater, parent, attachToParent)
            },
            { SectionHeaderViewHolder(it) }
        ),
        ItemType(
            CartItem::class,
            { inflater, parent, attachToParent ->
                ItemRdProductOrderBinding.inflate(inflater, parent, attachToParent)
            },
            { ProductOrderViewHolder(it) }
        )
    )

    /**
     * Skips the package headers, so items [P1, a, b, P2, c] give [a, b, c] in list order.
     */
    fun getCartItems(): List<CartItem> {
        return items.filterIsInstance<CartItem>()
    }

    /**
     * Rebuilds the list in place: {P1: [a, b], P2: [c]} becomes [P1, a, b, P2, c] in the iteration
     * order of itemsWithPackage, and an empty cart leaves an empty list.
     */
    fun setCart(cart: Cart) {
        items.apply {
            clear()
            for (set in cart.itemsWithPackage) {
                add(set.key)
                addAll(set.value)
            }
        }
        // The list was changed directly, so the adapter has to be told that every row changed.
        notifyDataSetChanged()
    }

    inner class ProductOrderViewHolder(
        private val binding: ItemRdProductOrderBinding
    ) : BaseViewHolder(binding) {

        override fun bindData(data: Any) = with(binding.productOrder) {
            // Only CartItem entries are valid here; any other type fails the cast with
            // ClassCastException.
            val cartItem = (data as CartItem)
            setProductVariant(cartItem.colorVariant)
            loadImage(cartItem.image)
            title = cartItem.productName
            description = cartItem.shortDescription
            numberOfItems = resources.getString(
                R.string.checkout_checkoutSummary_productQuantity, cartItem.quantity
            )
            // A non-null promo price is shown instead of the regular one, so price 100 with
            // promoPrice 80 shows 80.
            setPrice(cartItem.promoPrice ?: cartItem.price, cartItem.currency)
            // The supplier row is hidden when the item should not show a supplier and also when
            // supplierInfo is null.
            if (cartItem.displaySupplier)
                cartItem.supplierInfo?.let {
                    setSupplier(it.productOfferSource, it.supplierId, onSupplierClicked)
                } ?: binding.marketplaceSupplier.hide()
            else binding.marketplaceSupplier.hide()
        }
    }

    inner class SectionHeaderViewHolder(
        private val binding: ItemSectionHeaderBinding
    ) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            (data as CartPackage).bind()
        }

        private fun CartPackage.bind() {
            // Computed once: FBH shows it as plain text, other sources as the clickable part.
            val sublabel = subLabel(itemView.context)
            with(binding.header) {
                setVariant(false)
                setHeaderText(label(context))
                setTextColor(R.color.black)
                val topPadding = resources.getDimensionPixelOffset(R.dimen.spacing_2x)
                val bottomPadding = resources.getDimensionPixelOffset(R.dimen.spacing_2x)
                setPadding(paddingLeft, bottomPadding, paddingRight, topPadding)
                // FBH packages show the fulfillment text with the sublabel as plain text. Every
                // other source adds the sold text and turns the sublabel into a link that passes
                // this package's supplierId and source to onSupplierClicked.
                when (productOfferSource) {
                    ProductOfferSource.FBH -> {
                        setSubheaderText(
                            SpannableBuilder()
                                .append(context.getString(R.string.product_page_fulfillmentByVariant))
                                .append(" ")
                                .append(sublabel)
                        )
                    }
                    else -> {
                        val subheader = SpannableBuilder()
                            .append(context.getString(R.string.global_sold))
                            .append(" ")
                        // The supplier label opens the supplier details when tapped
                        setSubheaderText(
                            subheader.appendClickableText(
                                sublabel,
                                { onSupplierClicked(supplierId, productOfferSource) },
                                context
                            ),
                            true
                        )
                    }
                }
            }
        }
    }
}
