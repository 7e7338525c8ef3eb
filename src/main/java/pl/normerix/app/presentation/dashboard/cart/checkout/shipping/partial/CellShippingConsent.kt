/*
 * Provides a consent row made of a title and a checkbox-style control. Callers set the text with
 * `setupView` and observe the toggle through a lifecycle-bound Flowable.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial

import app.ui.extensions.bindToLifecycle
import io.reactivex.rxjava3.core.BackpressureStrategy
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import pl.normerix.app.databinding.LayoutCellShippingConsentBinding

class CellShippingConsent(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    /**
     * Check changes are tied to the given owner through `bindToLifecycle`. With LATEST
     * backpressure, a slow subscriber receives only the newest state.
     */
    fun observeCheckChanges(lifecycleOwner: LifecycleOwner) = binding.radioCheckbox.checkChanges.bindToLifecycle(lifecycleOwner).toFlowable(BackpressureStrategy.LATEST)

    fun setupView(title: String?) {
        binding.titleText.text = title
    }

    /**
     * The layout is inflated and attached to this FrameLayout while the object is being
     * constructed, so the binding is ready before any outside call.
     */
    val binding: LayoutCellShippingConsentBinding = LayoutCellShippingConsentBinding.inflate(LayoutInflater.from(context), this, true)
}
