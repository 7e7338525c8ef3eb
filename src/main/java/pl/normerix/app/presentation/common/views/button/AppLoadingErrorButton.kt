/*
 * Provides a loading-button variant that inflates the error layout. It hands its inner
 * MaterialButton and ProgressBar to BaseLoadingButton through lazy lookups. The layout is inflated
 * in init before applyState runs, so the base class finds both views present.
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

class AppLoadingErrorButton(
    context: Context,
    attrs: AttributeSet?
) : BaseLoadingButton(context, attrs) {

    /**
     * Both ids must exist in the error layout, or the lazy lookup fails on first use.
     */
    override val buttonView: MaterialButton by lazy { findViewById<MaterialButton>(ViewIds.button) }
    override val progressView: ProgressBar by lazy { findViewById<ProgressBar>(ViewIds.progress) }

    // Deferred with post, because the base class calls this before the layout is inflated.
    override fun setLeftIcon(drawable: Drawable?) {
        post { buttonView.icon = drawable }
    }

    init {
        inflate(context, R.layout.layout_loading_button_error, this)
        applyState()
    }
}
