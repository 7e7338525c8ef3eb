/*
 * Combines a diamond-loop footer with a bottom action button and turns a LoyaltyProgramStatus into
 * what the footer shows. Callers use reset for the loading look, configure for the empty look with
 * a refresh action, or bindStatus once a status is known, and each call sets the click actions
 * again. bindStatus picks the footer's VIP or progress state from isVip but builds the title,
 * subtitle and footer text from loyaltyTier, so the two are read separately. All drawing goes
 * through footerComponent.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.appendDateRange
import app.ui.extensions.appendDeliveryDate
import app.ui.extensions.appendOrderDate
import app.ui.extensions.appendOrderNumber
import app.ui.extensions.invisible
import app.ui.extensions.setVisible
import app.ui.extensions.show
import androidx.core.content.ContextCompat
import pl.normerix.app.R
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.LoyaltyTier
import pl.normerix.app.databinding.LayoutDiamonLoopSectionFooterButtonComponentBinding
import spans.SpannableBuilder
import spans.TextStyles

class DiamondLoopSectionFooterButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleAttr) {

    private val binding = LayoutDiamonLoopSectionFooterButtonComponentBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        binding.root.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Loading look: the button becomes invisible and the footer shows its progress bar, while the
     * click actions stay as they were.
     */
    fun reset() = with(binding) {
        bottomActionButton.invisible()
        footerComponent.showDefaultState()
    }

    /**
     * Empty look for when no status is available, in which the footer's own button runs
     * refreshAction.
     */
    fun configure(
        buttonText: String,
        buttonAction: () -> Unit,
        isButtonVisible: Boolean,
        statusButtonAction: () -> Unit,
        refreshAction: () -> Unit,
    ) = with(binding) {
        footerComponent.showEmptyState(refreshAction)
        setButton(buttonText, buttonAction, isButtonVisible)
        // This must come after showEmptyState, which sets a do-nothing listener on the same
        // section view; in the reverse order, taps would do nothing.
        setOnClickListener(statusButtonAction)
    }


    /**
     * isVip chooses between a diamond count and progress against maxLoyaltyPoints, and the final
     * show() makes a component that was hidden earlier visible.
     */
    fun bindStatus(
        status: LoyaltyProgramStatus,
        statusButtonAction: () -> Unit,
        buttonText: String,
        buttonAction: () -> Unit,
        isButtonVisible: Boolean,
    ) {
        if (status.isVip) {
            setDiamonds(status.displayableDiamonds())
        } else {
            setProgress(status.displayableDiamonds(), status.maxLoyaltyPoints)
        }
        setTitle(buildTitle(status))
        setSubtitle(buildSubtitle(status))
        // A null footer skips setFooter, so the footer keeps its earlier text, such as the default
        // text from the empty state.
        buildFooter(status)?.let { setFooter(it) }
        setOnClickListener(statusButtonAction)
        setButton(buttonText, buttonAction, isButtonVisible)
        show()
    }

    private fun setDiamonds(diamonds: Int) {
        binding.footerComponent.showVipState(diamonds)
    }

    private fun setProgress(diamonds: Int, maxPoints: Int) {
        binding.footerComponent.showProgressState(diamonds, maxPoints)
    }

    private fun setTitle(title: String) {
        binding.footerComponent.setTitle(title)
    }

    private fun setSubtitle(subtitle: CharSequence) {
        binding.footerComponent.setSubtitle(subtitle)
    }

    private fun setFooter(footer: SpannableStringBuilder) {
        binding.footerComponent.setFooter(footer)
    }

    /**
     * Sets the function on the footer's section view, not on this view, so the bottom button keeps
     * its own action.
     */
    fun setOnClickListener(action: () -> Unit) {
        binding.footerComponent.setOnClickListener { action.invoke() }
    }

    private fun setButton(buttonText: String, buttonAction: () -> Unit, buttonVisible: Boolean) {
        with(binding.bottomActionButton) {
            text = buttonText
            setOnClickListener { buttonAction.invoke() }
            setVisible(buttonVisible)
        }
    }

    /**
     * The subtitle is one span in primary_400. REGULAR picks the extension string while
     * isVipInProgress and the till-VIP string otherwise, and any other tier gets an empty
     * subtitle.
     */
    private fun buildSubtitle(status: LoyaltyProgramStatus): CharSequence {
        return when (status.loyaltyTier) {
            LoyaltyTier.VIP, LoyaltyTier.EXTENDED_VIP ->
                SpannableBuilder().appendStyled(
                    context.getString(R.string.vip_diamond_number_unit_title),
                    TextStyles.foregroundColor(ContextCompat.getColor(context, R.color.primary_400))
                )
            LoyaltyTier.REGULAR -> {
                when {
                    status.isVipInProgress -> SpannableBuilder().appendStyled(
                        context.getString(R.string.vip_extension_diamond_points_till_vip_unit_title),
                        TextStyles.foregroundColor(ContextCompat.getColor(context, R.color.primary_400))
                    )
                    else -> SpannableBuilder().appendStyled(
                        context.getString(R.string.vip_diamond_points_till_vip_unit_title),
                        TextStyles.foregroundColor(ContextCompat.getColor(context, R.color.primary_400))
                    )
                }

            }
            else -> ""
        }
    }

    /**
     * Only a REGULAR status with isVipInProgress gets the extension title; VIP, EXTENDED_VIP and
     * the other REGULAR statuses share the details title.
     */
    private fun buildTitle(status: LoyaltyProgramStatus): String {
        return when (status.loyaltyTier) {
            LoyaltyTier.VIP, LoyaltyTier.EXTENDED_VIP -> context.getString(R.string.vip_diamond_details_title)
            LoyaltyTier.REGULAR -> {
                when {
                    status.isVipInProgress -> context.getString(R.string.vip_extension_details)
                    else -> context.getString(R.string.vip_diamond_details_title)
                }

            }
            else -> ""
        }
    }

    /**
     * Null means there is nothing to show. EXTENDED_VIP shows a date range only when
     * extendedExpirationDate is set. VIP also needs that date, and then shows a pending note in
     * primary while isVipInProgress, or else a delivery date with the diamonds still needed.
     */
    private fun buildFooter(status: LoyaltyProgramStatus): SpannableStringBuilder? {
        return when (status.loyaltyTier) {
            LoyaltyTier.EXTENDED_VIP -> status.extendedExpirationDate?.let {
                SpannableBuilder().appendDateRange(context, it)
            }
            LoyaltyTier.VIP -> {
                if (status.extendedExpirationDate != null) {
                    if (status.isVipInProgress) {
                        SpannableBuilder().appendStyled(
                            context.getString(R.string.vip_extension_pending),
                            TextStyles.foregroundColor(ContextCompat.getColor(context, R.color.primary))
                        )
                    } else {
                        SpannableBuilder().appendDeliveryDate(
                            context,
                            status.calculateDiamondsToVip(),
                            status.extendedExpirationDate
                        )
                    }
                } else {
                    null
                }
            }
            // The first match wins. A status in progress shows today's and future points text.
            // Next, zero displayable diamonds shows the order number even if a date is set, and
            // only after that does a date give the order date. Example: 0 diamonds with a date
            // gives the order number, 3 with a date gives the order date, and 3 without a date
            // gives null.
            LoyaltyTier.REGULAR -> {
                when {
                    status.isVipInProgress -> {
                        SpannableBuilder().append(context.getString(R.string.vip_diamond_status_today_points_title))
                            .append(context.getString(R.string.vip_diamond_status_future_points_title))
                    }
                    status.displayableDiamonds() == 0 -> SpannableBuilder().appendOrderNumber(
                        context,
                        status.calculateDiamondsToVip()
                    )
                    status.extendedExpirationDate != null -> SpannableBuilder().appendOrderDate(
                        context,
                        status.calculateDiamondsToVip(),
                        status.extendedExpirationDate
                    )
                    else -> null
                }
            }
            else -> null
        }
    }

}
