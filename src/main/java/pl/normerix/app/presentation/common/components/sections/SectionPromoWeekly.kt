/*
 * Shows one promoted product as a card. bindProduct pushes the product's image, texts, rating,
 * price, badges, omnibus price and supplier line into the inflated views and wires the click
 * callbacks. updateCartState can be called on its own later to refresh only the add-to-cart
 * button. Every listener is set with setOnClickListener, so binding again replaces the earlier
 * callbacks rather than adding to them.
 */
package pl.normerix.app.presentation.common.components.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.extensions.bindRating
import app.ui.extensions.loadImageUrl
import app.ui.extensions.showStandardAndPairBadges
import app.ui.extensions.updateAddToCartButton
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.SectionPromoWeeklyBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import spans.SpannableBuilder
import spans.TextStyles
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SectionPromoWeekly(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's root is added as a child of this
     * FrameLayout at construction. The binding is public so callers can reach the inner views.
     */
    val binding: SectionPromoWeeklyBinding = SectionPromoWeeklyBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Glide's RoundedCorners takes its radius in pixels, so the corners are 16 px on every screen
     * density. The same drawable serves as both placeholder and error image.
     */
    private fun loadImage(imageUrl: String?) =
        binding.asset.loadImageUrl(
            url = imageUrl,
            placeholder = R.drawable.f_placeholder_2,
            error = R.drawable.f_placeholder_2,
            transformation = RoundedCorners(16)
        )

    /**
     * Passes the cart items and the button to the product extension and touches none of the other
     * views bound by bindProduct.
     */
    fun updateCartState(
        product: ProductDetails,
        cartItems: Set<CartItem>,
    ) {
        product.updateAddToCartButton(cartItems, binding.addToCartButton)
    }

    fun bindProduct(
        title: String,
        product: ProductDetails,
        onAddToCartClick: () -> Unit,
        onClick: () -> Unit,
        isHebeJourneyEnabled: Boolean,
        isZenvaRaPremiumEnabled: Boolean,
        onOmnibusEvent: (OmnibusEvent) -> Unit,
        onSupplierClicked: (originId: String?, offerSource: ProductOfferSource) -> Unit
    ) {
        binding.header.setHeaderText(title)

        // Only the first image is shown; an empty list passes null as the URL.
        loadImage(product.images.firstOrNull())
        binding.oldPriceLabel.text = product.name
        binding.title.text = product.shortDescription
        // The same flag is passed here and also decides, near the end of bindProduct, whether the
        // whole stars row is visible.
        product.bindRating(
            binding.starsRow.ratingBar,
            binding.starsRow.reviewsCountText,
            isRatingEnabled = isHebeJourneyEnabled
        )

        binding.priceWidget.setPrice(
            valueBeforeDiscount = product.specialPrice,
            valueAfterDiscount = product.price,
            currency = product.currency,
            isProductOnSale = product.isProductOnPromotion(),
        )

        product.showStandardAndPairBadges(
            standardBadge = binding.standardBadge,
            firstPinkBadge = binding.firstPinkBadge,
            secondPinkBadge = binding.secondPinkBadge,
            firstMintBadge = binding.firstMintBadge,
            secondMintBadge = binding.secondMintBadge
        )

        binding.addToCartButton.setOnClickListener {
            onAddToCartClick()
        }

        setOnClickListener { onClick() }

        binding.omnibus.bindPrice(
            product.omnibusPrices,
            currency = product.currency,
            isVisible = product.isAvailable,
            isUserAuthorized = !product.isGuest,
            onClick = onOmnibusEvent,
        )

        binding.starsRow.root.isVisible = isHebeJourneyEnabled

        // supplierId is null when the product has no supplierInfo, and that null is passed on to
        // onSupplierClicked unchanged.
        bindSupplier(
            product.offerSource,
            product.supplierInfo?.supplierId,
            onSupplierClicked
        )
    }

    private fun bindSupplier(
        offerSource: ProductOfferSource,
        supplierId: String?,
        onSupplierClicked: (originId: String?, offerSource: ProductOfferSource) -> Unit
    ) {
        // Prefix and highlighted suffix depend on whether the offer comes from Hebe or a supplier
        val supplierText = SpannableBuilder(
            if (offerSource == ProductOfferSource.HEBE) context.getString(2131953341)
            else context.getString(2131953340)
        ).appendStyled(
            if (offerSource == ProductOfferSource.HEBE) context.getString(2131952579)
            else context.getString(2131953150),
            TextStyles.bold()
        )

        binding.supplierLabel.setText(supplierText)
        // The click reports the supplier id and offer source captured at bind time, not values
        // read at the moment of the tap.
        binding.supplierLabel.setOnClickListener {
            onSupplierClicked(supplierId, offerSource)
        }
    }

}
