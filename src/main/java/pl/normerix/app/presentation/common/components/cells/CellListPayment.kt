/*
 * A payment-method cell that shows a fixed label, the method's name and an icon. setPaymentMethod
 * derives all three from a SelectedPaymentMethod and falls back to a bundled image. setPaymentInfo
 * takes a plain name and image URL and supplies no fallback.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.loadImageUrl
import app.ui.extensions.loadResourceImage
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.data.entities.SelectedPaymentMethod
import pl.normerix.app.databinding.CellListPaymentBinding

class CellListPayment(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    val binding = CellListPaymentBinding.inflate(LayoutInflater.from(context), this, true)

    fun setPaymentMethod(item: SelectedPaymentMethod) {
        binding.textTwo.text = context.getString(R.string.hebe_registration_payment_method)

        val fallbackImage = item.fallbackImage()
        binding.paymentIcon.also {
            val imageUrl = item.image
            // The fallback resource is loaded directly when the URL is null or when loadImageUrl
            // returns null. Otherwise the fallback serves as both placeholder and error image for
            // the URL load.
            if (imageUrl == null || it.loadImageUrl(url = imageUrl, error = fallbackImage, placeholder = fallbackImage) == null) {
                it.loadResourceImage(resource = fallbackImage)
            }
        }

        binding.textOne.text = item.name(context)
    }

    fun setPaymentInfo(
        name: String,
        image: String?,
    ) {
        binding.textTwo.text = context.getString(R.string.hebe_registration_payment_method)
        binding.paymentIcon.loadImageUrl(image)
        binding.textOne.text = name
    }

    fun setEndIconVisible(visible: Boolean) {
        binding.endIcon.setVisible(visible)
    }
}
