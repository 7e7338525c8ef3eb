/*
 * Binds ProductDetails onto product views: availability, coloured badges, name and description,
 * rating, short id, unit price, variants and the add-to-cart button. Each helper reads product
 * fields or helper results and then shows, hides, fills or tints the views passed in. All badges
 * are drawn through applyBadge, and the two availability wrappers reuse updateAvailability and add
 * image dimming. updateAddToCartButton also updates the product's user maximum quantity from the
 * cart before it reads isOrderable.
 */
package app.ui.extensions

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.ProductBadge
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.findProduct
import pl.normerix.app.databinding.IncludeProductVariantsBinding
import variants.ProductVariantsAdapter

/**
 * The selected variant's product id wins; without one, a master product yields null and any other
 * product yields its own id.
 */
fun ProductDetails.resolveCartProductId(): String? {
    return variants?.selected?.productId ?: if (!isMaster()) {
        id
    } else {
        null
    }
}

fun ProductDetails.updateAvailability(
    unavailableLayout: View,
    cartButton: View,
    notifyButton: View,
    omnibus: View? = null
) = if (isAvailable) {
    unavailableLayout.hide()
    cartButton.show()
    notifyButton.hide()
    omnibus?.show()
} else {
    unavailableLayout.show()
    cartButton.invisible()
    notifyButton.show()
    omnibus?.hide()
}

/**
 * With hasBackground true the badge colour tints only the background, and with false it also
 * colours the text. A null drawable passes resource 0, which sets no start drawable.
 */
private fun applyBadge(textView: TextView, productBadge: ProductBadge, hasBackground: Boolean = false) {
    textView.show()
    textView.text = productBadge.label.orEmpty()

    productBadge.badgeColor?.let { color ->
        textView.backgroundTintList = ColorStateList.valueOf(color)

        if (!hasBackground) {
            textView.setTextColor(color)
        }
    }

    textView.setCompoundDrawablesWithIntrinsicBounds(productBadge.drawable ?: 0, 0, 0, 0)
}

fun ProductDetails.showEveryoneBadge(badgeText: TextView) {
    val everyoneBadge = getEveryoneBadge(badgeText.context)

    if (everyoneBadge != null) {
        applyBadge(badgeText, everyoneBadge, true)
    } else {
        badgeText.hide()
    }
}

fun ProductDetails.showPinkOrMintBadge(pinkBadge: TextView, mintBadge: TextView?) {
    val badges = getBadges(pinkBadge.context)

    // Pink takes precedence, so with one pink and one mint badge only the pink one shows. Because
    // mintBadge may be null, a product with only mint badges can end up showing nothing.
    when {
        badges.pinkBadges.isNotEmpty() -> {
            applyBadge(pinkBadge, badges.pinkBadges.first(), false)
            mintBadge?.hide()
        }

        badges.pinkBadges.isEmpty() && badges.mintBadges.isNotEmpty() -> {
            mintBadge?.let { applyBadge(it, badges.mintBadges.first(), false) }
            pinkBadge.hide()
        }

        else -> {
            pinkBadge.hide()
            mintBadge?.hide()
        }
    }
}

fun ProductDetails.showStandardAndPairBadges(
    standardBadge: TextView,
    firstPinkBadge: TextView,
    secondPinkBadge: TextView,
    firstMintBadge: TextView,
    secondMintBadge: TextView
) {
    val badges = getBadges(standardBadge.context)

    // The standard badge is set independently of the pink and mint slots below.
    badges.standardBadge?.let { applyBadge(standardBadge, it, true) } ?: standardBadge.hide()

    // When both colours are present, one of each is shown and both second slots are hidden. With a
    // single colour, up to two badges of that colour fill its slots: pink [A, B, C] shows A and B.
    when {
        badges.hasPinkAndMintBadges() -> {
            applyBadge(firstPinkBadge, badges.pinkBadges.first(), false)
            applyBadge(firstMintBadge, badges.mintBadges.first(), false)
            secondPinkBadge.hide()
            secondMintBadge.hide()
        }

        badges.hasPinkBadgesOnly() -> {
            applyBadge(firstPinkBadge, badges.pinkBadges.first(), false)
            badges.pinkBadges.getOrNull(1)?.let { applyBadge(secondPinkBadge, it, false) } ?: secondPinkBadge.hide()
            firstMintBadge.hide()
            secondMintBadge.hide()
        }

        badges.hasMintBadgesOnly() -> {
            applyBadge(firstMintBadge, badges.mintBadges.first(), false)
            badges.mintBadges.getOrNull(1)?.let { applyBadge(secondMintBadge, it, false) } ?: secondMintBadge.hide()
            firstPinkBadge.hide()
            secondPinkBadge.hide()
        }

        else -> {
            firstPinkBadge.hide()
            firstMintBadge.hide()
            secondPinkBadge.hide()
            secondMintBadge.hide()
        }
    }
}

fun ProductDetails.bindNameAndDescription(swapTexts: Boolean, nameText: TextView, descriptionText: TextView) {
    if (swapTexts) {
        nameText.text = shortDescription
        descriptionText.text = name
    } else {
        nameText.text = name
        descriptionText.text = shortDescription
    }
}

fun View.bindQuantitySelector(
    isQuantityAllowed: Boolean,
    isMaxReached: Boolean,
    productQuantitySelected: () -> Unit
) {
    if (isQuantityAllowed && !isMaxReached) {
        isEnabled = true
        setOnClickListener { productQuantitySelected.invoke() }
        show()
    } else {
        isEnabled = false
        setOnClickListener(null)
        hide()
    }
}

fun ProductDetails.bindRating(
    ratingBar: MaterialRatingBar,
    reviewsCountText: TextView,
    hideIfNoReviews: Boolean = false,
    isRatingEnabled: Boolean
) {
    // Example: with reviewsCount 0 and hideIfNoReviews false, the bar still shows with a zero
    // count.
    if ((hideIfNoReviews && reviewsCount == 0) || !isRatingEnabled) {
        ratingBar.invisible()
        reviewsCountText.invisible()
    } else {
        ratingBar.show()
        ratingBar.rating = rating.toFloat()

        reviewsCountText.show()
        reviewsCountText.text = reviewsCountText.context.getString(R.string.product_rating_reviews, reviewsCount)
    }
}

fun ProductDetails.bindShortId(shortIdText: TextView) {
    // Without a short id, the product id is shown without its leading 'M' and zeros.
    val displayId = shortId ?: id.trimStart('M').trimStart('0')
    shortIdText.text = shortIdText.context.getString(R.string.fur_id, displayId)
}

fun ProductDetails.bindUnitPrice(unitPriceText: TextView) {
    val context = unitPriceText.context
    // specialPrice, when set, replaces the regular price.
    val price = specialPrice ?: price
    val product = quantityInUnitOfMeasure

    if (price == null || product == null) {
        unitPriceText.hide()
        return
    }

    // Example: price 20, quantityInUnitOfMeasure 2 and unit LTR give 20 * 2 / 10 = 4, shown with
    // the 100ml label. Any other unit hides the text.
    val (divider, weight) = when (unitOfMeasure) {
        "LTR" -> 10 to "100ml"
        "KG" -> 1000 to "1g"
        else -> {
            unitPriceText.hide()
            return
        }
    }

    unitPriceText.text = context.getString(
        R.string.product_unit_price,
        currency.formatAsPrice(price * product / divider),
        weight
    )
}

fun ProductDetails.bindVariants(binding: IncludeProductVariantsBinding, variantsAdapter: ProductVariantsAdapter) =
    if (variants?.variants != null) {
        binding.container.show()
        variantsAdapter.setItems(variants.variants)
        binding.variantsList.apply {
            adapter = variantsAdapter
            // selectedIndex must be non-null whenever variants exist, or the !! throws. The list
            // scrolls to the position one before the selected index.
            scrollToPosition(variants.selectedIndex!! - 1)
        }
    } else {
        binding.container.hide()
    }

/**
 * The two wrappers differ only in whether an omnibus view is toggled along with availability.
 * Unavailable products have their image dimmed to 0.15 alpha.
 */
fun ProductDetails.applyAvailabilityWithOmnibus(
    unavailableLayout: View,
    cartButton: View,
    notifyButton: View,
    image: ImageView,
    omnibus: View
) {
    updateAvailability(unavailableLayout, cartButton, notifyButton, omnibus)
    image.alpha = if (isAvailable) 1f else 0.15f
}

fun ProductDetails.applyAvailabilityWithoutOmnibus(
    unavailableLayout: View,
    cartButton: View,
    notifyButton: View,
    image: ImageView
) {
    updateAvailability(unavailableLayout, cartButton, notifyButton)
    image.alpha = if (isAvailable) 1f else 0.15f
}

fun ProductDetails.updateAddToCartButton(cartItems: Set<CartItem>, addToCartButton: View, highlightAsSale: Boolean = false) {
    // Clearing first keeps a quantity from an earlier call from lingering once the product leaves
    // the cart. isOrderable is read only after this update.
    clearUserMaximumQuantity()
    cartItems.findProduct(id)?.let {
        updateUserMaximumQuantity(it.quantity)
    }
    val colorResourceId = when {
        // An orderable product gets the primary colour, or red when highlightAsSale is set. A
        // product that is not orderable gets grey and a disabled button.
        isOrderable() -> if (!highlightAsSale) R.color.colorPrimary else R.color.colorRed
        else -> R.color.colorGrey2
    }

    addToCartButton.isEnabled = isOrderable()
    addToCartButton.backgroundTintList =
        ColorStateList.valueOf(ContextCompat.getColor(addToCartButton.context, colorResourceId))
}
