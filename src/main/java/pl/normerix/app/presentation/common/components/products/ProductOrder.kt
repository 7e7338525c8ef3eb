/*
 * Shows one order line item by inflating its own layout and exposing setters for text, image,
 * price, supplier line and colour variant. Each member writes straight into one bound child view.
 * Callers can therefore set them in any order and set them again when the view is reused.
 */
package pl.normerix.app.presentation.common.components.products

import spans.SpannableBuilder
import spans.TextStyles
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.extensions.loadImageUrl
import app.ui.extensions.setStartDrawable
import androidx.core.graphics.toColorInt
import app.ui.extensions.setVisible
import app.ui.extensions.show
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.ProductColorVariant
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.LayoutProductOrderBinding

class ProductOrder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This is inflated with this view as parent and attached at once, so the layout sits inside
     * this FrameLayout as soon as the view is constructed.
     */
    val binding = LayoutProductOrderBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
        /* attachToParent = */ true,
    )

    /**
     * The getter reads the view text back with toString, so it returns a non-null string despite
     * the nullable type; the same holds for numberOfItems and title.
     */
    var description: String?
        get() {
            return binding.textFirst.text.toString()
        }
        set(value) {
            binding.textFirst.text = value
        }

    var numberOfItems: String?
        get() {
            return binding.textThird.text.toString()
        }
        set(value) {
            binding.textThird.text = value
        }

    var title: String?
        get() {
            return binding.textFourth.text.toString()
        }
        set(value) {
            binding.textFourth.text = value
        }

    /**
     * The same drawable serves as both placeholder and error image. RoundedCorners takes its
     * radius in pixels, here 16.
     */
    fun loadImage(imageUrl: String?) = binding.image.loadImageUrl(
        imageUrl,
        R.integer.image_crossfade_duration,
        placeholder = R.drawable.bg_image_placeholder,
        error = R.drawable.bg_image_placeholder,
        transformation = RoundedCorners(16),
    )


    /**
     * In both price views in this document, a null before-discount value with isProductOnSale
     * false leads to branches that show only valueAfterDiscount in the normal text colour.
     */
    fun setPrice(valueAfterDiscount: Double?, currency: AppCurrency, isGiftCard: Boolean = false) {
        binding.price.setPrice(
            valueBeforeDiscount = null,
            valueAfterDiscount = valueAfterDiscount,
            currency = currency,
            isGiftCard = isGiftCard,
            isProductOnSale = false,
        )
    }

    fun setSupplier(
        offerSource: ProductOfferSource,
        productId: String?,
        onSupplierClicked: (String?, ProductOfferSource) -> Unit
    ) {
        // One specific offer source gets its own source text with the brand name in bold. Every
        // other source gets the generic supplier text with the supplier-name placeholder in bold.
        val description = if (offerSource == ProductOfferSource.HEBE) {
            SpannableBuilder(context.getString(R.string.order_list_item_source_hebe)).appendStyled(
                context.getString(R.string.supplier_brand),
                TextStyles.bold()
            )
        } else {
            SpannableBuilder(context.getString(R.string.order_list_item_source_supplier)).appendStyled(
                context.getString(R.string.orders_details_supplier_name_placeholder),
                TextStyles.bold()
            )
        }

        binding.marketplaceSupplier.text = description
        // The listener passes back the productId and offerSource given to this call. Nothing in
        // this class hides the supplier line again once it is shown.
        binding.marketplaceSupplier.setOnClickListener { onSupplierClicked(productId, offerSource) }
        binding.marketplaceSupplier.show()
    }

    /**
     * This uses a different placeholder drawable from the one loadImage shows while loading or on
     * error.
     */
    fun resetImage() {
        binding.image.setImageResource(R.drawable.img_product_placeholder)
    }

    fun setProductVariant(productVariant: ProductColorVariant?) {
        // When productVariant is null the view is only hidden, and its previous drawable and text
        // stay set.
        binding.variantColor.setVisible(productVariant != null)

        productVariant?.let { productVariant ->
            ContextCompat.getDrawable(context, R.drawable.ic_circle)!!
                .also { it.setTint(productVariant.value.toColorInt()) }
                .also { binding.variantColor.setStartDrawable(it) }
            binding.variantColor.text = productVariant.label
        }

    }
}
