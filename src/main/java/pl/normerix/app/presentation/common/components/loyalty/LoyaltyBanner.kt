/*
 * Renders a loyalty banner in several states. Each public setup method picks a string resource,
 * the diamond values and the highlighted phrases with their span styles, then hands them to
 * bannerText's renderText, which rebuilds its children. setupDiamonds and setupStatus go through
 * private choose and build helpers that return a LoyaltyTextData triple. Those helpers choose a
 * case by comparing diamond counts with the thresholds and ranges in the companion object.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ui.diamonds.SpanData
import app.ui.extensions.hide
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutLoyaltyBannerBinding
import spans.SpannableBuilder
import spannable.TextSpan
import spannable.colored
import spannable.plain
import spannable.styled

class LoyaltyBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = LayoutLoyaltyBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Renders with diamonds hidden and no diamond values, and highlights only the join-now phrase
     * with vipSpans.
     */
    fun setupEmptyState() {
        val text = context.getString(R.string.loyalty_banner_text_for_you)
        binding.bannerText.renderText(
            false, text, emptyList(),
            arrayOf(SpanData(context.getString(R.string.loyalty_banner_text_join_now), vipSpans))
        )
    }

    fun setupDiamonds(
        isVisibleDiamond: Boolean,
        diamondsForPay: Int?,
        orderNumber: String?,
        onClick: () -> Unit,
    ) {
        binding.container.setOnClickListener { onClick() }
        binding.refreshButton.hide()
        binding.endIcon.show()
        // A null diamondsForPay is treated as 0, which is below BACK_TO_DIAMONDS_BANNER, so it
        // always yields the variant without the order number.
        val data = chooseDiamondsData(diamondsForPay ?: 0, orderNumber)

        binding.bannerText.renderText(
            isVisibleDiamond,
            data.text,
            data.diamondsData,
            data.spansData
        )

        show()
    }

    fun setupStatus(
        isDiamondVisible: Boolean,
        diamonds: Int,
        diamondsForPay: Int,
        isVip: Boolean,
        onClick: () -> Unit
    ) {
        binding.container.setOnClickListener { onClick() }
        binding.refreshButton.hide()
        binding.endIcon.show()
        // The two branches use different scales. With diamonds visible, chooseStatusData counts
        // toward MAX_DIAMONDS (10); otherwise buildLoyaltyData maps diamonds onto the status
        // ranges. isVip is read only in the first branch and diamondsForPay only in the second.
        val data = if (isDiamondVisible) {
            chooseStatusData(diamonds, isVip)
        } else {
            buildLoyaltyData(diamonds, diamondsForPay)
        }

        binding.bannerText.renderText(
            isDiamondVisible,
            data.text,
            data.diamondsData,
            data.spansData
        )

        show()
    }

    /**
     * Only setupDiamonds and setupStatus show endIcon and hide refreshButton again, and the
     * container click listener is left unchanged.
     */
    fun setupError(onRefresh: () -> Unit) {
        // Passes a SpannableBuilder as the CharSequence text, with no diamond values and no
        // highlighted phrases.
        binding.bannerText.renderText(
            false,
            text = SpannableBuilder().append(context.getString(R.string.loyalty_banner_retry_info)),
            emptyList(),
            emptyArray()
        )

        binding.endIcon.hide()
        binding.refreshButton.show()
        // Each call replaces the previous refresh listener.
        binding.refreshButton.setOnClickListener { onRefresh() }

        show()
    }

    /**
     * Leaves refreshButton and endIcon untouched, so their visibility is whatever an earlier setup
     * call set.
     */
    fun setupGuestLoyaltyBanner(onClick: () -> Unit) {
        binding.container.setOnClickListener { onClick() }
        val text = context.getString(R.string.loyalty_banner_text)
        binding.bannerText.renderText(
            false,
            text,
            emptyList(),
            arrayOf(SpanData(context.getString(R.string.loyalty_banner_diamond), regularSpans))
        )
        show()
    }

    /**
     * Holds the text, the values passed as renderText's diamondData (an entry may be null) and the
     * highlighted phrases with their spans. The setup methods pass these to renderText field by
     * field.
     */
    private data class LoyaltyTextData(
        val text: String,
        val diamondsData: List<String?> = emptyList(),
        val spansData: Array<SpanData> = emptyArray(),
    )

    /**
     * Built during construction, after binding, because styled and getColor need the context.
     * Every SpanData created in this class shares these two arrays.
     */
    private val regularSpans: Array<TextSpan> = arrayOf(plain, styled(context, R.style.heading4))

    private val vipSpans = arrayOf(
        colored(context.getColor(R.color.brand_color_primary)),
        plain
    )

    private fun chooseDiamondsData(
        diamondsForPay: Int,
        orderNumber: String?
    ): LoyaltyTextData {
        /**
         * Both conditions are needed. diamondsForPay 3 with order number "A1" gives the text with
         * the diamond phrase and the order number highlighted. 3 with a null order, or 0 with any
         * order, gives the shorter text with only the diamond phrase.
         */
        return if (diamondsForPay >= BACK_TO_DIAMONDS_BANNER && orderNumber != null) {
            buildDiamondsWithLinkData(diamondsForPay, orderNumber)
        } else {
            buildDiamondsData(diamondsForPay)
        }
    }

    private fun chooseStatusData(
        diamonds: Int,
        isVip: Boolean
    ): LoyaltyTextData {
        // For VIP users the text carries no diamond values or spans, whatever the count.
        return if (isVip) {
            buildEmptyData()
        } else {
            buildStatusData(diamonds)
        }
    }

    private fun buildDiamondsWithLinkData(diamondsForPay: Int, orderNumber: String): LoyaltyTextData {
        val textWithDiamond = context.getString(R.string.loyalty_banner_diamond_text_new)

        return LoyaltyTextData(
            text = textWithDiamond,
            diamondsData = listOf(diamondsForPay.toString()),
            spansData = arrayOf(
                SpanData(context.getString(R.string.loyalty_banner_diamond), regularSpans),
                SpanData(orderNumber, regularSpans)
            )
        )
    }

    private fun buildDiamondsData(diamondsForPay: Int): LoyaltyTextData {
        val textWithDiamond = context.getString(R.string.loyalty_banner_diamond_text)
        return LoyaltyTextData(
            text = textWithDiamond,
            diamondsData = listOf(diamondsForPay.toString()),
            spansData = arrayOf(
                SpanData(context.getString(R.string.loyalty_banner_diamond), regularSpans)
            )
        )
    }

    private fun buildLoyaltyData(diamonds: Int, diamondsForPay: Int): LoyaltyTextData {
        // Each count matches at most one of the three disjoint ranges. For example, 4 falls in
        // 1..6 and shows the count itself, while 10 falls in 7..14 and shows diamondsForPay
        // instead, as does 17 in 15..19. 0, negatives and 20 or more reach the else branch, which
        // passes a null value.
        return when (diamonds) {
            in DEFAULT_STATUS_RANGE -> {
                buildTextData(
                    textRes = R.string.loyalty_banner_default,
                    diamondsCount = diamonds,
                    spans = buildDefaultSpans()
                )
            }

            in SILVER_STATUS_RANGE -> {
                buildTextData(
                    textRes = R.string.loyalty_banner_silver,
                    diamondsCount = diamondsForPay,
                    spans = buildVipSpans()
                )
            }

            in GOLD_STATUS_RANGE -> {
                buildTextData(
                    textRes = R.string.loyalty_banner_gold,
                    diamondsCount = diamondsForPay,
                    spans = buildVipSpans()
                )
            }

            else -> {
                buildTextData(
                    textRes = R.string.loyalty_banner_ruby,
                    diamondsCount = null,
                    spans = buildDefaultSpans()
                )
            }
        }
    }

    private fun buildStatusData(diamonds: Int): LoyaltyTextData {
        return when (diamonds) {
            // 0 gives the zero text. 4 lies in 1..9 and gives the values "4" and "6", since 6 are
            // missing to reach 10. 10, anything above it, and negatives all reach
            // buildMaxDiamondsData with the raw count.
            ZERO_DIAMONDS -> buildZeroDiamondsData()
            in ZERO_DIAMONDS + 1..MAX_DIAMONDS - 1 -> {
                val missingDiamonds = MAX_DIAMONDS - diamonds
                buildRangeData(diamonds, missingDiamonds)
            }

            else -> buildMaxDiamondsData(diamonds)
        }
    }

    private fun buildEmptyData(): LoyaltyTextData {
        val textWithDiamond = context.getString(R.string.loyalty_banner_gold_vip)
        return LoyaltyTextData(text = textWithDiamond)
    }

    /**
     * Values go in order: the current count first, then the missing count.
     */
    private fun buildRangeData(diamonds: Int, missing: Int): LoyaltyTextData {
        val text = context.getString(R.string.loyalty_banner_left_diamond_text)
        return LoyaltyTextData(
            text = text,
            diamondsData = listOf(
                diamonds.toString(),
                missing.toString()
            )
        )
    }

    private fun buildMaxDiamondsData(diamonds: Int): LoyaltyTextData {
        val text = context.getString(R.string.loyalty_banner_diamond_final_text)
        return LoyaltyTextData(
            text = text,
            diamondsData = listOf(diamonds.toString())
        )
    }

    private fun buildZeroDiamondsData(): LoyaltyTextData {
        val text = context.getString(R.string.loyalty_banner_zero_diamond)
        return LoyaltyTextData(text = text)
    }

    private fun buildVipSpans(): Array<SpanData> {
        return arrayOf(SpanData(context.getString(R.string.loyalty_banner_status_link), vipSpans))
    }

    /**
     * Highlights two phrases, the status highlight with regularSpans and then the link with
     * vipSpans; buildVipSpans highlights only the link.
     */
    private fun buildDefaultSpans(): Array<SpanData> {
        return arrayOf(
            SpanData(context.getString(R.string.loyalty_banner_status_highlight), regularSpans),
            SpanData(context.getString(R.string.loyalty_banner_status_link), vipSpans)
        )
    }

    private fun buildTextData(
        textRes: Int,
        diamondsCount: Int?,
        spans: Array<SpanData>
    ): LoyaltyTextData {
        // listOf with a null count yields a one-element list holding null, not an empty list, so
        // the else case of buildLoyaltyData still passes one diamond entry.
        return LoyaltyTextData(
            text = context.getString(textRes),
            diamondsData = listOf(diamondsCount?.toString()),
            spansData = spans
        )
    }

    /**
     * BACK_TO_DIAMONDS_BANNER is the smallest diamondsForPay that gets the order-number variant.
     * The three status ranges run without gaps from 1 to 19, and MAX_DIAMONDS is the target for
     * the visible-diamonds status text.
     */
    companion object {
        private const val BACK_TO_DIAMONDS_BANNER = 1
        private val DEFAULT_STATUS_RANGE: IntRange = 1..6
        private val SILVER_STATUS_RANGE: IntRange = 7..14
        private val GOLD_STATUS_RANGE: IntRange = 15..19
        private const val ZERO_DIAMONDS = 0
        private const val MAX_DIAMONDS = 10
    }
}
