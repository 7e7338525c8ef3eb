/*
 * A compact product row view that inflates its layout into itself and offers setters that push
 * data straight into the bound child views. The counter, color variant, supplier label and
 * add-to-cart button each show or hide their own view depending on the value given. Price and
 * omnibus display are handed to the bound price and omnibus children. Images load through the
 * loadImageUrl extension with rounded corners.
 */
package pl.normerix.app.presentation.common.components.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import app.ui.extensions.hide
import app.ui.extensions.loadImageUrl
import app.ui.extensions.removeCompoundDrawables
import app.ui.extensions.setStartDrawable
import app.ui.extensions.setVisible
import app.ui.extensions.show
import androidx.core.graphics.toColorInt
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.ProductColorVariant
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ProductOmnibusPrice
import pl.normerix.app.databinding.LayoutProductCompactBinding
import spans.SpannableBuilder
import spans.TextStyles
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ProductCompact @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
) : FrameLayout(context, set) {
    val binding = LayoutProductCompactBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A value of 3 shows "3x"; null hides the counter and clears its text.
     */
    var productCounter: Int? = null
        set(value) {
            binding.counterText.setVisible(value != null)
            binding.counterText.text = if (value != null) "${value}x" else ""
            field = value
        }
    /**
     * The getter reads the view's text back, so after null is set it returns an empty string
     * rather than null.
     */
    var description: String?
        get() = binding.textSecond.text.toString()
        set(value) {
            binding.textSecond.text = value
        }
    var title: String?
        get() = binding.textFourth.text.toString()
        set(value) {
            binding.textFourth.text = value
        }
    var productColorVariant: ProductColorVariant? = null
        set(value) {
            if (value != null) {
                binding.variantColor.show()
                binding.variantColor.setStartDrawable(
                    AppCompatResources
                        .getDrawable(binding.variantColor.context, R.drawable.ic_circle)!!
                        .apply {
                            // toColorInt parses the variant's value string as a color and throws
                            // IllegalArgumentException when the string cannot be parsed.
                            setTint(value.value.toColorInt())
                        },
                )
                binding.variantColor.text = value.label
            } else {
                // Null removes the tinted circle and hides the label.
                binding.variantColor.removeCompoundDrawables()
                binding.variantColor.hide()
            }
            field = value
        }

    /**
     * RoundedCorners(16) rounds the image corners with a 16-pixel radius, and the same drawable
     * resource is shown while loading and on failure.
     */
    fun loadImage(imageUrl: String?) =
        binding.image.loadImageUrl(
            imageUrl,
            2131361812,
            placeholder = 2131165803,
            error = 2131165803,
            transformation = RoundedCorners(16),
        )

    fun showOmnibusPrice(
        omnibusPrice: ProductOmnibusPrice,
        currency: AppCurrency,
        priceVisible: Boolean,
        divisionVisible: Boolean,
        onOmnibusEvent: (value: Any) -> Unit,
    ) {
        binding.omnibus.bindPrice(
            omnibusPrice,
            currency,
            priceVisible,
            divisionVisible,
            onOmnibusEvent,
        )
    }

    fun setPrices(
        price: Double?,
        priceSpecial: Double?,
        currency: AppCurrency,
        isCampaignPrice: Boolean,
        isOmnibusCampaign: Boolean,
        isCartPromo: Boolean,
    ) {
        // The campaign flag is passed on only for an omnibus campaign; isCampaignPrice true with
        // isOmnibusCampaign false sends false.
        binding.price.setPrice(
            price,
            priceSpecial,
            currency,
            if (isOmnibusCampaign) isCampaignPrice else false,
            true,
            isCartPromo,
        )
    }

    /**
     * Displays the marketplace supplier label for [offerSource]
     *
     * @offerSource represents offer source
     * @productVariantId represents specific product variant id
     * @onSupplierClicked invoked when the supplier button is tapped
     */
    fun setMarketplaceSupplier(
        offerSource: ProductOfferSource,
        productVariantId: String?,
        onSupplierClicked: (productVariantId: String?, offerSource: ProductOfferSource) -> Unit,
    ) {
        // Only the one source compared here gets the first pair of strings, and every other
        // ProductOfferSource gets the other pair; the second string of either pair is styled as
        // highlighted.
        val isAsSold = offerSource == ProductOfferSource.HEBE

        val message =
            SpannableBuilder(if (isAsSold) context.getString(R.string.as_sold_by_hebe) else context.getString(R.string.as_sold_by_kontrahent))
                .append(if (isAsSold) context.getString(R.string.shop_me_for_free) else context.getString(R.string.check_prices), TextStyles.highlighted())

        binding.marketplaceSupplier.text = message
        // Each call replaces the previous click listener; the label is shown here, and nothing in
        // this view hides it again.
        binding.marketplaceSupplier.setOnClickListener {
            onSupplierClicked(
                productVariantId,
                offerSource,
            )
        }
        binding.marketplaceSupplier.show()
    }

    fun setAddToCartVisible(visible: Boolean) {
        binding.fab.setVisible(visible)
    }

    fun setAddToCartButtonClickListener(onClick: (() -> Unit)?) {
        // A listener is set even when onClick is null, so the button stays clickable but a tap
        // does nothing.
        binding.fab.setOnClickListener {
            onClick?.invoke()
        }
    }
}
