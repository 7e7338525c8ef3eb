/*
 * Provides a loading button that inflates its own layout. It hands the inner MaterialButton and
 * ProgressBar to BaseLoadingButton through lazily looked-up views. After inflating, init calls
 * applyState so the base class can apply its state to views that now exist.
 */
package pl.normerix.app.presentation.common.views.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import pl.normerix.app.R
import pl.normerix.app.ViewIds
import pl.normerix.app.presentation.common.components.buttons.BaseLoadingButton

class AppLoadingButton(
    context: Context,
    attrs: AttributeSet?
) : BaseLoadingButton(context, attrs) {

    /**
     * Lazy, so the lookup runs only after init has inflated the layout.
     */
    override val buttonView: MaterialButton by lazy { findViewById<MaterialButton>(ViewIds.button) }
    override val progressView: ProgressBar by lazy { findViewById<ProgressBar>(ViewIds.progress) }

    // Deferred with post, because the base class calls this before the layout is inflated.
    override fun setLeftIcon(drawable: Drawable?) {
        post { buttonView.icon = drawable }
    }

    init {
        inflate(context, R.layout.layout_loading_button, this)
        applyState()
    }
}
