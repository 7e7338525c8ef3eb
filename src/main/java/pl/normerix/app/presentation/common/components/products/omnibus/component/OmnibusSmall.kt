/*
 * A compact Android view that shows a product's omnibus price details in one of three inflated
 * sections: defaultPart, oldPromotion or oldLoyalty. bindPrice is the only public entry point and
 * dispatches on the ProductOmnibusPrice subtype to one private bind method. That method hides the
 * other two sections, shows its own, writes prices through currency.formatAsPrice and registers a
 * click listener that reports an OmnibusEvent. When omnibus display is off, or the price type
 * carries no omnibus data, setupOmnibusVisibility lays out the default part's rows by OmnibusMode
 * instead. Every path sets the visibility of all three section roots, so the latest bindPrice call
 * decides which section is visible.
 */
package pl.normerix.app.presentation.common.components.products.omnibus.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.invisible
import app.ui.extensions.show
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.ProductOmnibusPrice
import pl.normerix.app.databinding.LayoutOmnibusSmallBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

class OmnibusSmall(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout at construction.
     */
    val binding: LayoutOmnibusSmallBinding = LayoutOmnibusSmallBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets all four default-part rows to gone, so the default part is shown but takes no space;
     * reached for NONE or a null mode.
     */
    private fun hideDefaultRows() {
        binding.defaultPart.apply {
            loyaltyRow.hide()
            lowestPriceRow.hide()
            omnibusSpacing.hide()
            regularPriceRow.hide()
        }
    }

    /**
     * Binds into the default part; a click anywhere on that section reports
     * CHEAPER_WITH_CARD_GUEST_LOWER_PRICE.
     */
    private fun bindLoyaltyPromotion(
        loyaltyPrice: Double?,
        omnibusPrice: Double?,
        currency: AppCurrency,
        onClick: (OmnibusEvent) -> Unit,
    ) {
        binding.oldPromotion.root.hide()
        binding.oldLoyalty.root.hide()
        with(binding.defaultPart) {
            with(root) {
                show()
                setOnClickListener {
                    onClick(OmnibusEvent.CHEAPER_WITH_CARD_GUEST_LOWER_PRICE)
                }
            }
            with(loyaltyRow) {
                // show() runs before the null check so that a non-null price makes the row visible
                // again after an earlier call made it invisible or gone.
                show()
                // A null loyaltyPrice leaves the row invisible, keeping its space.
                loyaltyPrice?.also {
                    loyaltyPriceValue.text = currency.formatAsPrice(it)
                } ?: invisible()
            }

            with(lowestPriceRow) {
                show()
                omnibusPrice?.also {
                    lowestPriceValue.text = currency.formatAsPrice(it)
                } ?: invisible()
            }

            // The spacing is gone here, while the guest branch of bindOldPromotion keeps it
            // invisible and so reserves its space.
            omnibusSpacing.hide()
        }
    }

    /**
     * Binds into the oldLoyalty section; the loyalty price is written into that section's
     * regular-price row.
     */
    private fun bindOldLoyaltyPromotion(
        loyaltyPrice: Double?,
        omnibusPrice: Double?,
        currency: AppCurrency,
        onClick: (OmnibusEvent) -> Unit,
    ) {
        binding.defaultPart.root.hide()
        binding.oldPromotion.root.hide()
        with(binding.oldLoyalty) {
            with(root) {
                show()
                setOnClickListener {
                    onClick(OmnibusEvent.CHEAPER_WITH_CARD_GUEST_LOWER_PRICE)
                }
            }

            with(regularPriceRow) {
                show()
                loyaltyPrice?.also {
                    loyaltyPriceValue.text = currency.formatAsPrice(it)
                }
            }

            with(lowestPriceRow) {
                show()
                omnibusPrice?.also {
                    lowestPriceValue.text = currency.formatAsPrice(it)
                } ?: invisible()
            }

            omnibusSpacing.hide()
        }
    }

    /**
     * Both guestLoyalty branches fill the same two rows the same way and differ only in
     * omnibusSpacing: invisible (space kept) for guests, gone otherwise.
     */
    private fun bindOldPromotion(
        regularPrice: Double?,
        omnibusPrice: Double?,
        currency: AppCurrency,
        discountNovelty: Boolean,
        onClick: (OmnibusEvent) -> Unit,
        guestLoyalty: Boolean,
    ) {
        binding.defaultPart.root.hide()
        binding.oldLoyalty.root.hide()
        with(binding.oldPromotion) {
            root.show()
            if (guestLoyalty) {
                with(regularPriceRow) {
                    show()
                    regularPrice?.also {
                        regularPriceValue.text = currency.formatAsPrice(it)
                    } ?: invisible()
                }
                with(lowestPriceRow) {
                    show()
                    // The click listener is attached only when an omnibus price exists and reports
                    // DISCOUNT_NOVELTY or DISCOUNT according to discountNovelty.
                    omnibusPrice?.also {
                        with(root) {
                            setOnClickListener {
                                onClick(
                                    if (discountNovelty) OmnibusEvent.DISCOUNT_NOVELTY
                                    else OmnibusEvent.DISCOUNT
                                )
                            }
                        }
                        lowestPriceValue.text = currency.formatAsPrice(it)
                    } ?: invisible()
                }

                omnibusSpacing.invisible()
            } else {
                with(regularPriceRow) {
                    show()
                    regularPrice?.also {
                        regularPriceValue.text = currency.formatAsPrice(it)
                    } ?: invisible()
                }
                with(lowestPriceRow) {
                    show()
                    omnibusPrice?.also {
                        with(root) {
                            setOnClickListener {
                                onClick(
                                    if (discountNovelty) OmnibusEvent.DISCOUNT_NOVELTY
                                    else OmnibusEvent.DISCOUNT
                                )
                            }
                        }
                        lowestPriceValue.text = currency.formatAsPrice(it)
                    } ?: invisible()
                }
                omnibusSpacing.hide()
            }
        }
    }

    /**
     * Uses the default part and hides the loyalty row. A missing omnibus price makes the
     * lowest-price row invisible but still space-taking, while a missing regular price makes the
     * regular row gone.
     */
    private fun bindPromotion(
        omnibusPrice: Double?,
        regularPrice: Double?,
        currency: AppCurrency,
        discountNovelty: Boolean,
        onClick: (OmnibusEvent) -> Unit,
    ) {
        binding.oldPromotion.root.hide()
        binding.oldLoyalty.root.hide()
        with(binding.defaultPart) {
            with(root) {
                show()
                lowestPriceRow.show()
                omnibusPrice?.also {
                    with(root) {
                        setOnClickListener {
                            // The event is picked by priority: with regularPrice 19.99 and
                            // discountNovelty true the result is LOWEST_AND_REGULAR_PRICE, because
                            // a present regular price wins over the novelty flag.
                            onClick(
                                when {
                                    regularPrice != null -> OmnibusEvent.LOWEST_AND_REGULAR_PRICE
                                    discountNovelty -> OmnibusEvent.DISCOUNT_NOVELTY
                                    else -> OmnibusEvent.DISCOUNT
                                }
                            )
                        }
                    }
                    lowestPriceValue.text = currency.formatAsPrice(it)
                } ?: lowestPriceRow.invisible()

                loyaltyRow.hide()
            }

            // The text is set before show() so the row never appears with a stale value.
            regularPrice?.also {
                regularPriceValue.text = currency.formatAsPrice(it)
                regularPriceRow.show()
            } ?: regularPriceRow.hide()
        }
    }

    // Shows only the default part; rows stay invisible (keeping their space) or are hidden depending on the mode.
    private fun setupOmnibusVisibility(mode: OmnibusMode?) {
        val defaultPartBinding = binding.defaultPart
        // This function hides the old promotion and old loyalty sections; the bind functions
        // show their own section and hide the default part or the old sections as needed.
        binding.oldPromotion.root.hide()
        binding.oldLoyalty.root.hide()
        defaultPartBinding.root.show()
        // Invisible rows still take their layout space while gone rows take none. PROMOTION keeps
        // space for the lowest and regular price rows, GUEST_LOYALTY and OLD_OMNIBUS keep space
        // for the loyalty and lowest price rows, and every other mode collapses all of them.
        when (mode) {
            OmnibusMode.PROMOTION -> {
                defaultPartBinding.loyaltyRow.hide()
                defaultPartBinding.lowestPriceRow.invisible()
                defaultPartBinding.regularPriceRow.invisible()
                defaultPartBinding.omnibusSpacing.hide()
            }

            OmnibusMode.GUEST_LOYALTY,
            OmnibusMode.OLD_OMNIBUS,
            -> {
                defaultPartBinding.loyaltyRow.invisible()
                defaultPartBinding.lowestPriceRow.invisible()
                defaultPartBinding.regularPriceRow.hide()
                defaultPartBinding.omnibusSpacing.hide()
            }

            else -> {
                hideDefaultRows()
            }
        }
    }

    /**
     * When showOmnibus is false the price type is ignored. Otherwise mode matters only for
     * NoOmnibus, RetailPrice and PriceWithCoupon, which go to setupOmnibusVisibility, and for
     * OldPromotion. With the default null mode, those no-omnibus types collapse every default row.
     */
    fun bindPrice(
        productOmnibusPrice: ProductOmnibusPrice,
        currency: AppCurrency,
        showOmnibus: Boolean,
        discountNovelty: Boolean,
        onClick: (OmnibusEvent) -> Unit,
        mode: OmnibusMode? = null,
    ) {
        if (!showOmnibus) {
            setupOmnibusVisibility(mode)
            return
        }
        when (productOmnibusPrice) {
            is ProductOmnibusPrice.Promotion -> {
                bindPromotion(
                    productOmnibusPrice.omnibusPrice,
                    productOmnibusPrice.regularPrice,
                    currency,
                    discountNovelty,
                    onClick,
                )
            }

            is ProductOmnibusPrice.LoyaltyPromotion -> {
                bindLoyaltyPromotion(
                    productOmnibusPrice.loyaltyPrice,
                    productOmnibusPrice.omnibusPrice,
                    currency,
                    onClick,
                )
            }

            is ProductOmnibusPrice.NoOmnibus,
            is ProductOmnibusPrice.RetailPrice,
            is ProductOmnibusPrice.PriceWithCoupon,
            -> {
                setupOmnibusVisibility(mode)
            }

            is ProductOmnibusPrice.OldLoyaltyPromotion -> {
                bindOldLoyaltyPromotion(
                    productOmnibusPrice.loyaltyPrice,
                    productOmnibusPrice.omnibusPrice,
                    currency,
                    onClick,
                )
            }

            is ProductOmnibusPrice.OldPromotion -> {
                bindOldPromotion(
                    productOmnibusPrice.regularPrice,
                    productOmnibusPrice.omnibusPrice,
                    currency,
                    discountNovelty,
                    onClick,
                    mode == OmnibusMode.GUEST_LOYALTY,
                )
            }
        }
    }

    /**
     * Chooses how rows are laid out when no omnibus price is shown; NONE has no branch of its own
     * in setupOmnibusVisibility and is handled like null.
     */
    enum class OmnibusMode {
        NONE,
        PROMOTION,
        GUEST_LOYALTY,
        OLD_OMNIBUS,
    }
}
