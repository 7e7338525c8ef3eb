/*
 * Binds one cart line item to an inflated layout: image, name, price, quantity, wishlist state,
 * colour variant, availability messages and omnibus price. bindItem is the entry point and runs
 * the helpers in a fixed order. The availability text reads a visibility that the wishlist step
 * has just set, and the availability step can override enabled flags set just before it. Click
 * setters only forward taps to caller lambdas, and several register the same action on two views.
 * The enabled state of the increase and decrease views, decided during binding, gates which of
 * those taps get through.
 */
package pl.normerix.app.presentation.common.components.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.extensions.hide
import app.ui.extensions.loadImageUrl
import androidx.core.graphics.toColorInt
import app.ui.extensions.setStartDrawable
import app.ui.extensions.setVisible
import app.ui.extensions.show
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.ProductColorVariant
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.hasProduct
import pl.normerix.app.databinding.LayoutProductBasketBinding
import spans.SpannableBuilder
import spans.TextStyles
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ProductBasket(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val binding: LayoutProductBasketBinding =
        LayoutProductBasketBinding.inflate(LayoutInflater.from(context), this, true)

    private fun updateWishlistState(item: CartItem, wishlist: Set<*>) {
        if (wishlist.hasProduct(item.productId)) {
            binding.productOnWishlistLabel.show()
            binding.moveToWishlistButton.hide()
            binding.actionMoveToFavorites.hide()
        } else {
            binding.productOnWishlistLabel.hide()
            binding.moveToWishlistButton.show()
            binding.actionMoveToFavorites.show()
        }
    }

    /**
     * The omnibus price is shown only for available products.
     */
    private fun bindOmnibus(
        product: ProductDetails,
        onOmnibusClick: (OmnibusEvent) -> Unit
    ) {
        binding.omnibus.bindPrice(
            productOmnibusPrice = product.omnibusPrices,
            currency = product.currency,
            showOmnibus = product.isAvailable,
            discountNovelty = product.isNovelty(),
            onClick = onOmnibusClick
        )
    }

    private fun bindItemState(view: View, item: CartItem) {
        // The decrease control is enabled only above one unit: quantity 1 disables it and quantity
        // 2 enables it.
        val maxQuantityReached = item.quantity > 1
        binding.imageFourth.isEnabled = maxQuantityReached

        // Resets the item's user maximum and then sets it to the current quantity; this mutates
        // the CartItem passed in.
        item.clearUserMaximumQuantity()
        item.updateUserMaximumQuantity(item.quantity)

        // setupProductAvailability, called below, may disable this again when only part of the
        // quantity is missing, so it must run after this line.
        binding.image.isEnabled = item.isOrderable() && item.isAvailable
        binding.infoText.setTextColor(
            if (item.isAvailable && !item.showMissingQuantities()) {
                ContextCompat.getColor(view.context, 2131034970)
            } else {
                ContextCompat.getColor(view.context, 2131034980)
            }
        )

        setupProductAvailability(item)

        binding.infoText.setVisible(
            !item.isOrderable() || !item.isAvailable || item.showMissingQuantities()
        )
    }

    // The leading text depends on whether the move-to-favorites action is offered.
    private fun buildAvailabilityText(): SpannableBuilder {
        // Relies on updateWishlistState having set this visibility earlier in bindItem.
        val baseText = if (binding.actionMoveToFavorites.visibility == View.VISIBLE) {
            2131953363
        } else {
            2131953362
        }
        return SpannableBuilder(context.getString(baseText))
            .appendStyled(context.getString(2131953371), TextStyles.bold())
            .appendStyled(context.getString(2131953372), TextStyles.bold())
            .appendStyled(context.getString(2131953373), TextStyles.bold())
            .appendStyled(context.getString(2131951913), TextStyles.bold())
    }

    /**
     * Example with quantity 3 and hideMissingQuantities false: 3 or more missing takes the first
     * branch, 1 or 2 missing takes the second, and 0 takes the last. With quantity 1 the middle
     * range 1..0 is empty, so one missing unit already takes the first branch.
     */
    private fun setupProductAvailability(item: CartItem) {
        // An unavailable item gets only the availability text, and the early return leaves the
        // buttons, selector group and overlay as they were.
        if (!item.isAvailable) {
            binding.infoText.text = buildAvailabilityText()
            return
        }
        // When everything ordered is missing, the action buttons and overlay replace the more
        // button and the quantity selector.
        if (!item.hideMissingQuantities && item.missingQuantities >= item.quantity) {
            binding.actionButtons.show()
            binding.moreButton.hide()
            binding.itemsSelectorGroup.hide()
            binding.infoText.text = buildAvailabilityText()
            binding.fulfilmentOverlay.show()
        } else if (
            !item.hideMissingQuantities &&
            item.missingQuantities in 1..(item.quantity - 1)
        ) {
            binding.actionButtons.hide()
            binding.moreButton.show()
            binding.infoText.text = context.getString(2131953379)
            binding.image.isEnabled = false
            binding.itemsSelectorGroup.show()
        } else {
            // Also reached when hideMissingQuantities is true, whatever the missing count.
            binding.infoText.text = context.getString(2131953370)
        }
    }

    private fun setupVariantColor(colorVariant: ProductColorVariant?) {
        binding.variantColor.setVisible(colorVariant != null)
        colorVariant?.let {
            // toColorInt throws IllegalArgumentException if the variant value is not a parseable
            // colour string.
            val drawable = ContextCompat.getDrawable(context, 2131165655)!!
            drawable.setTint(it.value.toColorInt())
            binding.variantColor.setStartDrawable(drawable)
            binding.variantColor.text = it.label
        }
    }

    fun bindItem(
        item: CartItem,
        favorites: Set<*>,
        onOmnibusClick: (OmnibusEvent) -> Unit,
    ) {
        with(item) {
            binding.productImage.loadImageUrl(
                image,
                2131361812,
                transformation = RoundedCorners(16)
            )
            binding.textFifth.text = productName
            binding.textFourth.text = shortDescription
            // isProductOnSale is false when productDetails is null, because the comparison with
            // true fails and short-circuits before the loyalty check.
            binding.price.setPrice(
                valueBeforeDiscount = promoPrice,
                valueAfterDiscount = price,
                currency = currency,
                isProductOnSale = productDetails?.isProductOnPromotion() == true && !productDetails!!.isLoyaltyGuestPromotion()
            )
            binding.textSecond.text = quantity.toString()
            // Hidden on every bind, so only the all-missing branch of setupProductAvailability
            // shows it again.
            binding.fulfilmentOverlay.hide()

            updateWishlistState(item, favorites)
            setupVariantColor(colorVariant)
            bindItemState(this@ProductBasket, item)

            // Without product details, the omnibus view keeps whatever it showed from an earlier
            // bind.
            item.productDetails?.let { bindOmnibus(it, onOmnibusClick) }
        }
    }

    fun showItemLoading() {
        binding.itemLoading.show()
    }

    fun hideItemLoading() {
        binding.itemLoading.hide()
    }

    fun setOnIncreaseClicked(action: () -> Unit) {
        binding.image.setOnClickListener {
            action()
        }
    }

    fun setOnDeleteClicked(action: () -> Unit) {
        binding.layoutDetails.setOnClickListener {
            action()
        }
    }

    fun setOnMoreClicked(action: () -> Unit) {
        binding.moreButton.setOnClickListener {
            action()
        }
    }

    /**
     * Both views call the same action, and updateWishlistState shows or hides them together.
     */
    fun setOnMoveToWishlistClicked(action: () -> Unit) {
        binding.moveToWishlistButton.setOnClickListener {
            action()
        }

        binding.actionMoveToFavorites.setOnClickListener {
            action()
        }
    }

    fun setOnAltActionClicked(action: () -> Unit) {
        binding.frameFourth.setOnClickListener { action() }
        binding.buttonSecondary.setOnClickListener { action() }
    }

    fun setOnDecreaseClicked(action: () -> Unit) {
        binding.imageFourth.setOnClickListener { action() }
    }

    /**
     * The intro and link text depend on whether the offer source is ProductOfferSource.HEBE. The
     * click passes the possibly null supplier and the source back to the caller, and the view is
     * shown in both cases.
     */
    fun setSupplier(
        offerSource: ProductOfferSource,
        supplier: String?,
        onSupplierClicked: (String?, ProductOfferSource) -> Unit,
    ) {
        if (offerSource == ProductOfferSource.HEBE) {
            binding.marketplaceSupplier.text = SpannableBuilder(context.getString(2131953341))
                .appendStyled(context.getString(2131952579), TextStyles.link())
        } else {
            binding.marketplaceSupplier.text = SpannableBuilder(context.getString(2131953340))
                .appendStyled(context.getString(2131953150), TextStyles.link())
        }
        binding.marketplaceSupplier.setOnClickListener {
            onSupplierClicked(supplier, offerSource)
        }
        binding.marketplaceSupplier.show()
    }
}
