/*
 * Turns a Cart into one flat, mixed list of rows for a recycler adapter: each package header with
 * its items after it, then order promotions, a coupon header, the coupons and a coupon-entry
 * footer. getItemTypes picks an inflater and holder from each entry's runtime class. The holders
 * pass clicks to the constructor callbacks, looking up the item's position with items.indexOf at
 * click time. The favorites set is shared by every product holder for binding and for the "more"
 * callback. Loading flags on list entries switch holders between a loader and their normal
 * content.
 */
package app.cart2

import androidx.core.view.updatePadding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.appendClickableText
import app.ui.extensions.hide
import functions.TriFunction
import pl.normerix.app.R
import pl.normerix.app.data.entities.AddCartCouponFooter
import pl.normerix.app.data.entities.AddCartCouponHeader
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartContent
import pl.normerix.app.data.entities.CartCouponItem
import pl.normerix.app.data.entities.CartCouponStatusCode
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CartOrderPromotion
import pl.normerix.app.data.entities.CartPackage
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.hasProduct
import pl.normerix.app.databinding.ItemCartAddCouponBinding
import pl.normerix.app.databinding.ItemCellDiscountBinding
import pl.normerix.app.databinding.ItemProductBasketBinding
import pl.normerix.app.databinding.ItemSectionHeaderBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import spans.SpannableBuilder

class CartItemsAdapter(
    private val goToProductAction: (CartItem, Int) -> Unit,
    private val deleteItemAction: (CartItem, Int) -> Unit,
    private val removeProductAction: (CartItem, Int) -> Unit,
    private val addProductAction: (CartItem, Int) -> Unit,
    private val moveToFavoritesAction: (CartItem, Int) -> Unit,
    private val addCouponAction: (code: String) -> Unit,
    private val removeCouponAction: (CartCouponItem) -> Unit,
    private val moreAction: TriFunction<CartItem, Int, Boolean, Unit>,
    private val onOmnibusClick: (OmnibusEvent) -> Unit,
    private val onSupplierClicked: (String?, ProductOfferSource) -> Unit
) : TypedListAdapter() {

    /**
     * Mutated only in clearFavorites and setFavorites, and each of them redraws the whole list
     * afterwards, so every visible product card reads the new set again.
     */
    private val favorites = mutableSetOf<FavoriteItem>()

    /**
     * CartOrderPromotion and CartCouponItem share the discount layout but get different holders,
     * and CartPackage shares the section header layout with AddCartCouponHeader, so the class of
     * the entry, not the layout, decides which bindData runs.
     */
    override fun getItemTypes(): List<ItemType<*>> = listOf(
        ItemType(CartPackage::class, { i, p, c -> ItemSectionHeaderBinding.inflate(i, p, c) }) { PackageHeaderHolder(it) },
        ItemType(CartItem::class, { i, p, c -> ItemProductBasketBinding.inflate(i, p, c) }) { ProductHolder(it) },
        ItemType(CartOrderPromotion::class, { i, p, c -> ItemCellDiscountBinding.inflate(i, p, c) }) { OrderPromotionHolder(it) },
        ItemType(CartCouponItem::class, { i, p, c -> ItemCellDiscountBinding.inflate(i, p, c) }) { CouponHolder(it) },
        ItemType(AddCartCouponHeader::class, { i, p, c -> ItemSectionHeaderBinding.inflate(i, p, c) }) { SectionHeaderHolder(it) },
        ItemType(AddCartCouponFooter::class, { i, p, c -> ItemCartAddCouponBinding.inflate(i, p, c) }) { AddCouponFooterHolder(it) }
    )

    fun clearFavorites() {
        favorites.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces rather than merges: the old contents are dropped first, and equal entries in
     * newFavorites end up only once because the target is a set.
     */
    fun setFavorites(newFavorites: List<FavoriteItem>) {
        favorites.clear()
        favorites += newFavorites
        notifyDataSetChanged()
    }

    /**
     * The position comes from indexOf, so it is the first entry equal to item. The flag is set on
     * the passed object, and the holder reads it through isItemLoading when that row is rebound.
     */
    fun updateItemLoading(item: CartContent, value: Boolean) {
        val index = items.indexOf(item)
        item.setItemLoading(value)
        notifyItemChanged(index)
    }

    /**
     * Example: two packages holding two items and one item, one promotion and no coupons give P1,
     * I, I, P2, I, promotion, header, footer, which is eight rows. The coupon header and footer
     * are added even when there are no coupons, and packages follow the iteration order of
     * itemsWithPackage.
     */
    fun setCart(cart: Cart) {
        items.clear()
        cart.itemsWithPackage.forEach { entry ->
            items += entry.key
            items.addAll(entry.value)
        }
        items.addAll(cart.orderPromotions)
        items += AddCartCouponHeader
        items.addAll(cart.couponItems)
        items += AddCartCouponFooter
        notifyDataSetChanged()
    }

    inner class ProductHolder(private val binding: ItemProductBasketBinding) : BaseViewHolder(binding) {

        init {
            // Each callback gets the item's current index, looked up at click time, so the
            // position is still correct after rows above it were added or removed since binding.
            binding.basketCard.setOnAltActionClicked { goToProductAction(item as CartItem, items.indexOf(item)) }
            binding.basketCard.setOnDeleteClicked { deleteItemAction(item as CartItem, items.indexOf(item)) }
            binding.basketCard.setOnDecreaseClicked { removeProductAction(item as CartItem, items.indexOf(item)) }
            binding.basketCard.setOnIncreaseClicked { addProductAction(item as CartItem, items.indexOf(item)) }
            binding.basketCard.setOnMoveToWishlistClicked { moveToFavoritesAction(item as CartItem, items.indexOf(item)) }
            // The last argument tells whether the product is already among the favorites
            binding.basketCard.setOnMoreClicked { moreAction(item as CartItem, items.indexOf(item), favorites.hasProduct((item as CartItem).productId)) }
        }

        override fun bindData(item: Any) {
            item as CartItem
            binding as ItemProductBasketBinding

            // While loading, only the loader is toggled on. The supplier row and bindItem are
            // skipped until the flag is cleared and the row is rebound.
            if (item.isItemLoading()) {
                binding.basketCard.showItemLoading()
            } else {

                // Both conditions must hold. The else branch hides the supplier row explicitly
                // because a recycled card may still show one from an earlier item.
                if (item.displaySupplier && item.supplierInfo != null) {
                    binding.basketCard.setSupplier(
                        item.supplierInfo.productOfferSource,
                        item.supplierInfo.supplierId,
                        onSupplierClicked
                    )
                } else {
                    binding.basketCard.binding.marketplaceSupplier.hide()
                }

                binding.basketCard.hideItemLoading()
                binding.basketCard.bindItem(item, favorites, onOmnibusClick)
            }
        }
    }

    inner class CouponHolder(private val binding: ItemCellDiscountBinding) : BaseViewHolder(binding) {

        init {
            // The listener is registered once per holder and reads the bound item when clicked, so
            // it follows the holder through rebinding.
            binding.discount.setOnIconClickListener { removeCouponAction(item as CartCouponItem) }
        }

        override fun bindData(item: Any) {
            item as CartCouponItem
            binding as ItemCellDiscountBinding

            if (item.isItemLoading()) {
                binding.discount.setLoadingVisible(true)
            } else {
                binding.discount.setLoadingVisible(false)

                binding.discount.apply {
                    setText1(context.getString(R.string.cart_discount_caption_coupon, item.code))
                    setText2(item.currency.formatAsPrice(item.priceAdjustment))
                    // A zero adjustment hides the price text, so such a coupon shows only its
                    // caption.
                    setText2Visible(item.priceAdjustment != 0.0)
                    // Only NO_APPLICABLE_PROMOTION shows the overlay. Every other status code
                    // hides it.
                    setNoApplicableOverlayVisible(when (item.statusCode) {
                        CartCouponStatusCode.NO_APPLICABLE_PROMOTION -> true
                        else -> false
                    })
                }
            }
        }
    }

    inner class OrderPromotionHolder(private val binding: ItemCellDiscountBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            item as CartOrderPromotion
            binding as ItemCellDiscountBinding

            binding.discount.apply {
                setText1(context.getString(R.string.cart_header_discount))
                setText2(item.label())
                // This holder registers no icon listener, so the close button is hidden and
                // promotions cannot be removed from this row.
                setCloseButtonVisible(false)
                // A promotion with amount 0.0 shows only its caption, like coupons with a zero
                // adjustment.
                setText2Visible(item.amount != 0.0)
            }
        }
    }

    inner class SectionHeaderHolder(private val binding: ItemSectionHeaderBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            item as AddCartCouponHeader

            binding.header.apply {
                setVariant(false)
                setHeaderText(context.getString(R.string.cart_add_coupon_header))
                setTextColor(R.color.black)
                // updatePadding takes pixel values, so 32 and 16 are raw pixels and do not scale
                // with screen density.
                updatePadding(top = 32, bottom = 16)
            }
        }
    }

    inner class PackageHeaderHolder(private val binding: ItemSectionHeaderBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            item as CartPackage

            val subLabel = item.subLabel(itemView.context)
            binding.header.apply {
                setVariant(false)
                setHeaderText(item.label(context))
                setTextColor(R.color.black)
                updatePadding(top = 32, bottom = 16)

                // FBH packages get a plain subheader. Every other source gets the sub label as
                // clickable text that reports the package's supplierId and source through
                // onSupplierClicked.
                if (item.productOfferSource == ProductOfferSource.FBH) {
                    setSubheaderText(
                        SpannableBuilder()
                            .append(context.getString(R.string.cart_warehouse_own))
                            .append(" ")
                            .append(subLabel)
                    )
                } else {
                    val builder = SpannableBuilder()
                        .append(context.getString(R.string.cart_delivery_package))
                        .append(" ")
                    setSubheaderText(
                        builder.appendClickableText(subLabel, { onSupplierClicked(item.supplierId, item.productOfferSource) }, context),
                        true
                    )
                }
            }
        }
    }

    inner class AddCouponFooterHolder(private val binding: ItemCartAddCouponBinding) : BaseViewHolder(binding) {
        init {
            // The code passed on is whatever text couponButton holds at the moment of the click.
            binding.couponButton.setOnClickListener {
                addCouponAction(binding.couponButton.text.toString())
            }
        }

        override fun bindData(item: Any) {
            // The footer carries no data. The cast only checks that the row type matches.
            item as AddCartCouponFooter
        }
    }
}
