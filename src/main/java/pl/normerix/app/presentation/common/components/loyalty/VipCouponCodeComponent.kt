/*
 * Shows a coupon code either as a barcode image or as plain text, together with an action button
 * and a "use before" label. setBarcodeVariant draws a barcode only for a code that passes the
 * EAN-13 length check and otherwise falls back to setCodeVariant. The label turns red when the
 * expiry is near.
 */
package pl.normerix.app.presentation.common.components.loyalty

import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.formatDay
import app.ui.extensions.hide
import app.ui.extensions.hideBarcode
import app.ui.extensions.isWithinNextDays
import app.ui.extensions.setBarcode
import app.ui.extensions.show
import app.ui.extensions.showBarcode
import org.threeten.bp.LocalDateTime
import pl.normerix.app.R
import pl.normerix.app.data.entities.isEan13LengthValid
import pl.normerix.app.databinding.LayoutVipCouponCodeComponentBinding

class VipCouponCodeComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    val binding = LayoutVipCouponCodeComponentBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundResource(android.R.color.transparent)
    }

    fun setBarcodeVariant(code: String) = with(binding) {
        // The text is hidden first; the fallback branch shows it again.
        barcodeText.hide()
        when {
            code.isEan13LengthValid() -> {
                barcodeImage.showBarcode()
                barcodeImage.setBarcode(code)
            }

            else -> setCodeVariant(code)
        }
    }

    /**
     * Shows the raw code as text and hides the barcode image.
     */
    fun setCodeVariant(code: String) = with(binding) {
        barcodeText.show()
        barcodeImage.hideBarcode()
        barcodeText.text = code
    }

    fun setOnActionClicked(action: () -> Unit) = with(binding) {
        button.setOnClickListener { action() }
    }

    fun setExpirationDate(date: LocalDateTime) = with(binding) {
        // Only a date within the range isWithinNextDays checks gets the red background; other
        // dates leave whatever background the label had before.
        if (date.isWithinNextDays()) {
            label.background = AppCompatResources.getDrawable(context, R.drawable.bg_rounded_red)
        }
        label.text = context.getString(R.string.use_before_date, date.formatDay())
    }
}
