/*
 * Shows the price-history (omnibus) notice for a product in one of several inflated sub-blocks, or
 * hides it. Callers use only bindPrice. It hides the whole block when asked, clears any earlier
 * click handling, and then picks a private binder from the ProductOmnibusPrice subtype and the
 * center/end placement flag. Each binder shows the outer layout and one sub-block, and fills in
 * prices formatted by AppCurrency.formatAsPrice. It picks description text by whether the user is
 * authorized. Retail and loyalty binders also attach a click listener that reports an OmnibusEvent
 * through the caller's callback. All binders write into the single shared binding.
 */
package pl.normerix.app.presentation.common.components.products.omnibus.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.ProductOmnibusPrice
import pl.normerix.app.databinding.LayoutOmnibusLargeBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

class OmnibusLarge(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's root becomes a child of this
     * FrameLayout. Every binder reads and writes the views through this one binding.
     */
    val binding = LayoutOmnibusLargeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Prefixes a minus sign and appends a percent sign, so 15 becomes "-15%". Used for both the
     * omnibus and the regular-price percentages.
     */
    private fun formatDiscount(percentage: Int) = "-$percentage%"

    /**
     * Fills the centerWithDescription block for a Promotion. A null price or percentage leaves its
     * text, and for percentages and the regular price also its visibility, as they were. A
     * non-null value sets the text and shows the view.
     */
    private fun bindPromotionCenter(
        omnibusPrice: Double?,
        omnibusPercentage: Int?,
        regularPrice: Double?,
        regularPricePercentage: Int?,
        appCurrency: AppCurrency,
        isUserAuthorized: Boolean,
    ) {
        binding.omnibusLargeLayout.show()
        binding.centerWithDescription.omnibusTitle.hide()
        binding.centerWithDescription.root.show()
        omnibusPrice?.let {
            binding.centerWithDescription.subtitleText.text = appCurrency.formatAsPrice(it)
        }
        omnibusPercentage?.let {
            binding.centerWithDescription.omnibusPricePercentage.text = formatDiscount(it)
            binding.centerWithDescription.omnibusPricePercentage.show()
        }
        // Authorized users get the common_crm_discount text and guests get common_discount. This
        // same choice is repeated in the coupon and old-promotion binders.
        binding.centerWithDescription.description.text =
            if (isUserAuthorized) resources.getText(R.string.common_crm_discount)
            else resources.getText(R.string.common_discount)
        // The whole regular-price row is shown only when a regular price exists. For example,
        // 19.99 is formatted through appCurrency and written to footnoteText before the row is
        // made visible.
        regularPrice?.let {
            binding.centerWithDescription.footnoteText.text = appCurrency.formatAsPrice(it)
            binding.centerWithDescription.regularPriceRow.show()
        }
        regularPricePercentage?.let {
            binding.centerWithDescription.regularPricePercentageText.text = formatDiscount(it)
            binding.centerWithDescription.regularPricePercentageText.show()
        }
    }

    /**
     * Same steps as bindPromotionCenter, but it writes into the endWithDescription block, which is
     * used when bindPrice is called with isCenter false.
     */
    private fun bindPromotionEnd(
        omnibusPrice: Double?,
        omnibusPercentage: Int?,
        regularPrice: Double?,
        regularPricePercentage: Int?,
        appCurrency: AppCurrency,
        isUserAuthorized: Boolean,
    ) {
        binding.omnibusLargeLayout.show()
        binding.endWithDescription.omnibusTitle.hide()
        binding.endWithDescription.root.show()
        omnibusPrice?.let {
            binding.endWithDescription.subtitleText.text = appCurrency.formatAsPrice(it)
        }
        omnibusPercentage?.let {
            binding.endWithDescription.omnibusPricePercentage.text = formatDiscount(it)
            binding.endWithDescription.omnibusPricePercentage.show()
        }
        binding.endWithDescription.description.text =
            if (isUserAuthorized) resources.getText(R.string.common_crm_discount)
            else resources.getText(R.string.common_discount)
        regularPrice?.let {
            binding.endWithDescription.footnoteText.text = appCurrency.formatAsPrice(it)
            binding.endWithDescription.regularPriceRow.show()
        }
        regularPricePercentage?.let {
            binding.endWithDescription.regularPricePercentageText.text = formatDiscount(it)
            binding.endWithDescription.regularPricePercentageText.show()
        }
    }

    /**
     * Single entry point. When isVisible is false it only hides the outer layout. Otherwise it
     * resets click handling and dispatches on the price subtype. isCenter defaults to false, so
     * callers that omit it get the end-placement blocks. onClick is forwarded only to the retail
     * and loyalty binders, so it can fire only for those subtypes.
     */
    @Suppress("detekt.LongParameterList")
    fun bindPrice(
        productOmnibusPrice: ProductOmnibusPrice,
        currency: AppCurrency,
        isVisible: Boolean,
        isUserAuthorized: Boolean,
        onClick: (OmnibusEvent) -> Unit,
        @Suppress("detekt.BooleanPropertyNaming") isCenter: Boolean = false,
    ) {
        // When not visible, the method hides the whole block and returns without binding any
        // price.
        if (!isVisible) {
            binding.omnibusLargeLayout.hide()
            return
        }
        // On Android, setOnClickListener marks a view clickable even when given null. isClickable
        // is therefore set back to false afterwards. Together they stop a listener from an earlier
        // bind from firing for subtypes that set none: PriceWithCoupon, Promotion, OldPromotion
        // and NoOmnibus.
        setOnClickListener(null)
        isClickable = false
        // Example trace: a Promotion with isCenter false goes to bindPromotionEnd. A
        // PriceWithCoupon with isCenter true hides the outer layout and binds nothing.
        when (productOmnibusPrice) {
            is ProductOmnibusPrice.RetailPrice -> {
                if (isCenter) {
                    bindRetailCenter(
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        appCurrency = currency,
                        onClick = onClick
                    )
                } else {
                    bindRetailEnd(
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        appCurrency = currency,
                        onClick = onClick
                    )
                }
            }
            is ProductOmnibusPrice.PriceWithCoupon -> {
                // Coupon prices have no center-placement block, so the center case hides the outer
                // layout instead of binding.
                if (isCenter) {
                    binding.omnibusLargeLayout.hide()
                } else {
                    bindPriceWithCoupon(
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        appCurrency = currency,
                        isUserAuthorized = isUserAuthorized
                    )
                }
            }
            is ProductOmnibusPrice.Promotion -> {
                if (isCenter) {
                    bindPromotionCenter(
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        omnibusPercentage = productOmnibusPrice.omnibusPercentage,
                        regularPrice = productOmnibusPrice.regularPrice,
                        regularPricePercentage = productOmnibusPrice.regularPricePercentage,
                        appCurrency = currency,
                        isUserAuthorized = isUserAuthorized
                    )
                } else {
                    bindPromotionEnd(
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        omnibusPercentage = productOmnibusPrice.omnibusPercentage,
                        regularPrice = productOmnibusPrice.regularPrice,
                        regularPricePercentage = productOmnibusPrice.regularPricePercentage,
                        appCurrency = currency,
                        isUserAuthorized = isUserAuthorized
                    )
                }
            }
            is ProductOmnibusPrice.LoyaltyPromotion -> {
                // Both loyalty placements receive onClick, so a tap on either reports
                // CHEAPER_WITH_CARD_GUEST whatever the user's authorization.
                if (isCenter) {
                    bindLoyaltyCenterGuest(
                        loyaltyPrice = productOmnibusPrice.loyaltyPrice,
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        appCurrency = currency,
                        isUserAuthorized = isUserAuthorized,
                        onClick = onClick
                    )
                } else {
                    bindLoyaltyEndGuest(
                        loyaltyPrice = productOmnibusPrice.loyaltyPrice,
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        appCurrency = currency,
                        isUserAuthorized = isUserAuthorized,
                        onClick = onClick
                    )
                }
            }
            is ProductOmnibusPrice.OldPromotion -> {
                // No onClick is passed here, so after the reset above the view stays non-clickable
                // for old promotions.
                if (isCenter) {
                    bindOldPromotionCenter(
                        regularPrice = productOmnibusPrice.regularPrice,
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        appCurrency = currency,
                        isUserAuthorized = isUserAuthorized,
                    )
                } else {
                    bindOldPromotionEnd(
                        regularPrice = productOmnibusPrice.regularPrice,
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        appCurrency = currency,
                        isUserAuthorized = isUserAuthorized,
                    )
                }
            }
            is ProductOmnibusPrice.OldLoyaltyPromotion -> {
                // Old loyalty promotions, like current ones, attach a listener that reports
                // CHEAPER_WITH_CARD_GUEST.
                if (isCenter) {
                    bindOldLoyaltyCenterGuest(
                        loyaltyPrice = productOmnibusPrice.loyaltyPrice,
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        appCurrency = currency,
                        isUserAuthorized = isUserAuthorized,
                        onClick = onClick,
                    )
                } else {
                    bindOldLoyaltyEndGuest(
                        loyaltyPrice = productOmnibusPrice.loyaltyPrice,
                        omnibusPrice = productOmnibusPrice.omnibusPrice,
                        appCurrency = currency,
                        isUserAuthorized = isUserAuthorized,
                        onClick = onClick,
                    )
                }
            }
            is ProductOmnibusPrice.NoOmnibus -> binding.omnibusLargeLayout.hide()
        }
    }

    /**
     * Shows the center description block for a retail price. Its description is always
     * common_lower_price_in_declared_shop, independent of authorization, and the small info icon
     * is shown.
     */
    private fun bindRetailCenter(
        omnibusPrice: Double?,
        appCurrency: AppCurrency,
        onClick: (OmnibusEvent) -> Unit,
    ) {
        binding.omnibusLargeLayout.show()
        binding.centerWithDescription.root.show()
        // Registering this listener makes the view clickable again after bindPrice cleared it. A
        // tap reports RETAIL_PRICE.
        setOnClickListener {
            notifyRetailCenterClick(onClick, it)
        }
        binding.centerWithDescription.omnibusTitle.hide()
        // A null omnibusPrice leaves subtitleText with whatever text it already had.
        omnibusPrice?.let {
            binding.centerWithDescription.subtitleText.text = appCurrency.formatAsPrice(it)
        }
        binding.centerWithDescription.description.text =
            resources.getText(R.string.common_lower_price_in_declared_shop)
        binding.centerWithDescription.icOmnibusSmallInfo.show()
    }

    /**
     * End-placement twin of bindRetailCenter. It writes into endWithDescription and reports the
     * same RETAIL_PRICE event on tap.
     */
    private fun bindRetailEnd(
        omnibusPrice: Double?,
        appCurrency: AppCurrency,
        onClick: (OmnibusEvent) -> Unit,
    ) {
        binding.omnibusLargeLayout.show()
        binding.endWithDescription.root.show()
        setOnClickListener {
            notifyRetailEndClick(onClick, it)
        }
        binding.endWithDescription.omnibusTitle.hide()
        omnibusPrice?.let {
            binding.endWithDescription.subtitleText.text = appCurrency.formatAsPrice(it)
        }
        binding.endWithDescription.description.text =
            resources.getText(R.string.common_lower_price_in_declared_shop)
        binding.endWithDescription.icOmnibusSmallInfo.show()
    }

    /**
     * Binds only the end block for a coupon price. It sets no percentage, regular price or
     * listener, so the view stays non-clickable from the reset in bindPrice.
     */
    private fun bindPriceWithCoupon(
        omnibusPrice: Double?,
        appCurrency: AppCurrency,
        isUserAuthorized: Boolean,
    ) {
        binding.omnibusLargeLayout.show()
        binding.endWithDescription.root.show()
        binding.endWithDescription.omnibusTitle.hide()
        omnibusPrice?.let {
            binding.endWithDescription.subtitleText.text = appCurrency.formatAsPrice(it)
        }
        binding.endWithDescription.description.text =
            if (isUserAuthorized) resources.getText(R.string.common_crm_discount)
            else resources.getText(R.string.common_discount)
    }

    /**
     * Fills the centerGuestPromo block for a LoyaltyPromotion, with a loyalty price and an
     * optional omnibus price. A tap anywhere on this view reports CHEAPER_WITH_CARD_GUEST.
     */
    private fun bindLoyaltyCenterGuest(
        loyaltyPrice: Double?,
        omnibusPrice: Double?,
        appCurrency: AppCurrency,
        isUserAuthorized: Boolean,
        onClick: (OmnibusEvent) -> Unit,
    ) {
        binding.omnibusLargeLayout.show()
        binding.centerGuestPromo.root.show()
        setOnClickListener {
            notifyCenterGuestClick(onClick, it)
        }
        // Unlike most fields, the loyalty price's visibility is set both ways. For example, a null
        // loyaltyPrice makes it GONE even if an earlier bind had shown it.
        binding.centerGuestPromo.loyaltyPriceText.visibility =
            if (loyaltyPrice != null) VISIBLE else GONE
        // Only authorized users get the label replaced with common_crm_discount. For guests the
        // label keeps its existing text.
        if (isUserAuthorized) {
            binding.centerGuestPromo.omnibusPriceInfo.text =
                resources.getText(R.string.common_crm_discount)
        }
        loyaltyPrice?.let {
            binding.centerGuestPromo.loyaltyPriceText.text =
                appCurrency.formatAsPrice(it)
        }
        // The omnibus price and its info label are shown together, and only when omnibusPrice is
        // non-null. A null leaves both as they were.
        omnibusPrice?.let {
            binding.centerGuestPromo.omnibusPriceText.text = appCurrency.formatAsPrice(it)
            binding.centerGuestPromo.omnibusPriceText.show()
            binding.centerGuestPromo.omnibusPriceInfo.show()
        }
    }

    /**
     * End-placement twin of bindLoyaltyCenterGuest. It targets endGuestPromo and uses the same
     * visibility and label rules.
     */
    private fun bindLoyaltyEndGuest(
        loyaltyPrice: Double?,
        omnibusPrice: Double?,
        appCurrency: AppCurrency,
        isUserAuthorized: Boolean,
        onClick: (OmnibusEvent) -> Unit,
    ) {
        binding.omnibusLargeLayout.show()
        binding.endGuestPromo.root.show()
        setOnClickListener {
            notifyEndGuestClick(onClick, it)
        }
        // A null loyaltyPrice gives GONE and any value gives VISIBLE, so stale loyalty prices are
        // cleared.
        binding.endGuestPromo.loyaltyPriceText.visibility =
            if (loyaltyPrice != null) VISIBLE else GONE
        if (isUserAuthorized) {
            binding.endGuestPromo.omnibusPriceInfo.text =
                resources.getText(R.string.common_crm_discount)
        }
        loyaltyPrice?.let {
            binding.endGuestPromo.loyaltyPriceText.text =
                appCurrency.formatAsPrice(it)
        }
        omnibusPrice?.let {
            binding.endGuestPromo.omnibusPriceText.text = appCurrency.formatAsPrice(it)
            binding.endGuestPromo.omnibusPriceText.show()
            binding.endGuestPromo.omnibusPriceInfo.show()
        }
    }

    /**
     * Fills oldCenterWithDescription. Here the omnibus price goes to titleText and the regular
     * price to subtitleText, unlike the Promotion binders, which put the omnibus price in
     * subtitleText. No percentages or listener are set.
     */
    private fun bindOldPromotionCenter(
        regularPrice: Double?,
        omnibusPrice: Double?,
        appCurrency: AppCurrency,
        isUserAuthorized: Boolean,
    ) {
        binding.omnibusLargeLayout.show()
        binding.oldCenterWithDescription.root.show()
        regularPrice?.let {
            binding.oldCenterWithDescription.subtitleText.text = appCurrency.formatAsPrice(it)
        }
        omnibusPrice?.let {
            binding.oldCenterWithDescription.titleText.text = appCurrency.formatAsPrice(it)
        }
        // Same authorization-based choice of description text as the Promotion binders.
        binding.oldCenterWithDescription.description.text =
            if (isUserAuthorized) {
                resources.getText(R.string.common_crm_discount)
            } else {
                resources.getText(R.string.common_discount)
            }
    }

    /**
     * End-placement twin of bindOldPromotionCenter. It targets oldEndWithDescription with the same
     * title/subtitle mapping.
     */
    private fun bindOldPromotionEnd(
        regularPrice: Double?,
        omnibusPrice: Double?,
        appCurrency: AppCurrency,
        isUserAuthorized: Boolean,
    ) {
        binding.omnibusLargeLayout.show()
        binding.oldEndWithDescription.root.show()
        regularPrice?.let {
            binding.oldEndWithDescription.subtitleText.text = appCurrency.formatAsPrice(it)
        }
        omnibusPrice?.let {
            binding.oldEndWithDescription.titleText.text = appCurrency.formatAsPrice(it)
        }
        binding.oldEndWithDescription.description.text =
            if (isUserAuthorized) {
                resources.getText(R.string.common_crm_discount)
            } else {
                resources.getText(R.string.common_discount)
            }
    }

    /**
     * Same rules as bindLoyaltyCenterGuest, applied to the oldCenterGuestPromo block.
     */
    private fun bindOldLoyaltyCenterGuest(
        loyaltyPrice: Double?,
        omnibusPrice: Double?,
        appCurrency: AppCurrency,
        isUserAuthorized: Boolean,
        onClick: (OmnibusEvent) -> Unit,
    ) {
        binding.omnibusLargeLayout.show()
        binding.oldCenterGuestPromo.root.show()
        setOnClickListener {
            notifyOldCenterGuestClick(onClick, it)
        }
        // The loyalty price view is explicitly hidden when no loyalty price is given.
        binding.oldCenterGuestPromo.loyaltyPriceText.visibility =
            if (loyaltyPrice != null) VISIBLE else GONE
        if (isUserAuthorized) {
            binding.oldCenterGuestPromo.omnibusPriceInfo.text =
                resources.getText(R.string.common_crm_discount)
        }
        loyaltyPrice?.let {
            binding.oldCenterGuestPromo.loyaltyPriceText.text =
                appCurrency.formatAsPrice(it)
        }
        omnibusPrice?.let {
            binding.oldCenterGuestPromo.omnibusPriceText.text = appCurrency.formatAsPrice(it)
            binding.oldCenterGuestPromo.omnibusPriceText.show()
            binding.oldCenterGuestPromo.omnibusPriceInfo.show()
        }
    }

    /**
     * Same rules as bindLoyaltyEndGuest, applied to the oldEndGuestPromo block.
     */
    private fun bindOldLoyaltyEndGuest(
        loyaltyPrice: Double?,
        omnibusPrice: Double?,
        appCurrency: AppCurrency,
        isUserAuthorized: Boolean,
        onClick: (OmnibusEvent) -> Unit,
    ) {
        binding.omnibusLargeLayout.show()
        binding.oldEndGuestPromo.root.show()
        setOnClickListener {
            notifyOldEndGuestClick(onClick, it)
        }
        // A null loyaltyPrice makes the view GONE, and any value makes it VISIBLE.
        binding.oldEndGuestPromo.loyaltyPriceText.visibility =
            if (loyaltyPrice != null) VISIBLE else GONE
        if (isUserAuthorized) {
            binding.oldEndGuestPromo.omnibusPriceInfo.text =
                resources.getText(R.string.common_crm_discount)
        }
        loyaltyPrice?.let {
            binding.oldEndGuestPromo.loyaltyPriceText.text =
                appCurrency.formatAsPrice(it)
        }
        omnibusPrice?.let {
            binding.oldEndGuestPromo.omnibusPriceText.text = appCurrency.formatAsPrice(it)
            binding.oldEndGuestPromo.omnibusPriceText.show()
            binding.oldEndGuestPromo.omnibusPriceInfo.show()
        }
    }

    /**
     * The clicked view is ignored, and only the event value reaches the caller. Both retail
     * helpers send RETAIL_PRICE.
     */
    private fun notifyRetailCenterClick(onClick: (OmnibusEvent) -> Unit, @Suppress("detekt.UnusedParameter") view: View) {
        onClick(OmnibusEvent.RETAIL_PRICE)
    }

    private fun notifyRetailEndClick(onClick: (OmnibusEvent) -> Unit, @Suppress("detekt.UnusedParameter") view: View) {
        onClick(OmnibusEvent.RETAIL_PRICE)
    }

    /**
     * All four guest helpers, for current and old promotions in both placements, send the same
     * CHEAPER_WITH_CARD_GUEST event, so the caller cannot tell which block was tapped.
     */
    private fun notifyCenterGuestClick(onClick: (OmnibusEvent) -> Unit, @Suppress("detekt.UnusedParameter") view: View) {
        onClick(OmnibusEvent.CHEAPER_WITH_CARD_GUEST)
    }

    private fun notifyEndGuestClick(onClick: (OmnibusEvent) -> Unit, @Suppress("detekt.UnusedParameter") view: View) {
        onClick(OmnibusEvent.CHEAPER_WITH_CARD_GUEST)
    }

    private fun notifyOldCenterGuestClick(onClick: (OmnibusEvent) -> Unit, @Suppress("detekt.UnusedParameter") view: View) {
        onClick(OmnibusEvent.CHEAPER_WITH_CARD_GUEST)
    }

    private fun notifyOldEndGuestClick(onClick: (OmnibusEvent) -> Unit, @Suppress("detekt.UnusedParameter") view: View) {
        onClick(OmnibusEvent.CHEAPER_WITH_CARD_GUEST)
    }
}
