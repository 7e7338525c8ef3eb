/*
 * Shows an order's shipment status as a colored label. setupBadge picks a text color and a
 * background tint for the status, then fills the inflated badge view with the status title.
 * Statuses with no mapping (UNKNOWN) hide the badge instead.
 */
package pl.normerix.app.presentation.common.components.textareas

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.extensions.hide
import pl.normerix.app.R
import pl.normerix.app.data.entities.OrderShipmentStatus
import pl.normerix.app.data.entities.OrderShipmentStatus.*
import pl.normerix.app.databinding.LayoutBadgeOrderBinding

class BadgeOrder(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet) {

    /**
     * Inflated and attached to this layout during construction, so the badge can be used as soon
     * as the view exists.
     */
    val binding: LayoutBadgeOrderBinding =
        LayoutBadgeOrderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupBadge(status: OrderShipmentStatus) {
        // Each branch yields a pair of color resource ids, which are resolved only at the end. For
        // example, PACKED gives badge_active text on a badge_packed tint.
        val (textColor, backgroundColor) = when (status) {
            CANCELED -> R.color.default_error to R.color.switch_off_background_color

            CREATED,
            IN_PROGRESS,
            UNCLAIMED,
            CANCELED_LEGACY,
            IN_PROGRESS_LEGACY,
            RETURNED_LEGACY,
            PAYMENT_ERROR_LEGACY -> R.color.primary_text_color to R.color.waiting_background_color

            PACKED -> R.color.badge_active to R.color.badge_packed

            WAITING_FOR_DECISION -> R.color.badge_active to R.color.in_progress_background_color

            SENT,
            DELIVERED,
            COLLECTED,
            SENT_LEGACY,
            READY_TO_COLLECT -> R.color.badge_active to R.color.background_active

            UNKNOWN -> {
                // Returns before text and colors are set; a later known status shows the
                // badge again.
                binding.badge.hide()
                return
            }
        }

        // Set explicitly because an earlier UNKNOWN call may have hidden the badge.
        binding.badge.visibility = View.VISIBLE
        binding.badge.text = context.getString(status.titleRes)
        binding.badge.setTextColor(ContextCompat.getColor(context, textColor))
        binding.badge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColor))
    }
}
