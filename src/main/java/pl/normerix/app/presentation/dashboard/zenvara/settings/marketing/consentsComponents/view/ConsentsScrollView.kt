/*
 * Inflates the consents scroll layout into this FrameLayout and exposes its binding publicly, so
 * callers work with the child views directly.
 */
package pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.consentsComponents.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.normerix.app.databinding.ConsentsScrollViewBinding

class ConsentsScrollView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    val binding = ConsentsScrollViewBinding.inflate(LayoutInflater.from(context), this, true)
}
