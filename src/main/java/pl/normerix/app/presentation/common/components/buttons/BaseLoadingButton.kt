/*
 * Wraps a subclass-supplied TextView and ProgressBar in a frame that switches between a labelled
 * state and a loading state. The constructor reads the label, left icon and optional horizontal
 * margins from styled attributes, and applyState later pushes the margins and label onto the
 * views. showLoading swaps the label and icon for the progress view and records a loading flag.
 * The click wrapper installed by setOnClickListener checks that flag, so taps are ignored until
 * loading ends. Enabled state set on the frame is mirrored onto the inner button.
 */
package pl.normerix.app.presentation.common.components.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.attrs.StyleableAttrIds
import app.ui.extensions.hide
import app.ui.extensions.setLeftMargin
import app.ui.extensions.setRightMargin
import app.ui.extensions.show

abstract class BaseLoadingButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 2132017643) {

    /**
     * Holds the last label set through setText or the attributes; showLoading restores it when
     * loading ends, because the visible text is cleared meanwhile.
     */
    private var text: String = ""
    private var loading: Boolean = false
    private var leftIcon: Drawable? = null
    /**
     * Stays null when the attribute is absent, so setHorizontalMargins leaves that side untouched.
     */
    private var marginStart: Int? = null
    private var marginEnd: Int? = null

    abstract val buttonView: TextView
    abstract val progressView: ProgressBar

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, StyleableAttrIds.attrIdsButton)

        text = attributes.getString(4).orEmpty()
        leftIcon = attributes.getDrawable(2)
        if (attributes.hasValue(3)) {
            marginStart =
                attributes.getDimension(3, 0f).toInt()
        }
        if (attributes.hasValue(1)) {
            marginEnd =
                attributes.getDimension(1, 0f).toInt()
        }

        attributes.recycle()
        setLeftIcon(leftIcon)
    }

    // Returns null when no end margin was applied.
    fun setHorizontalMargins(
        start: Int? = marginStart,
        end: Int? = marginEnd
    ): Unit? = buttonView.run {
        start?.let { setLeftMargin(it) }
        end?.let { setRightMargin(it) }
    }

    abstract fun setLeftIcon(drawable: Drawable?)

    /**
     * Puts the margins and the label read from the attributes on the subclass's views; call it
     * once those views exist.
     */
    fun applyState() {
        setHorizontalMargins()
        setText()
    }

    /**
     * With updateEnable false only the content swap happens, and the background tint and enabled
     * state stay as they were.
     */
    open fun showLoading(
        isLoading: Boolean,
        updateEnable: Boolean = true,
        @ColorRes loadingBackgroundRes: Int = 0,
        @ColorRes backgroundRes: Int = 0
    ) {
        if (updateEnable) {
            buttonView.backgroundTintList = ContextCompat.getColorStateList(
                context,
                if (isLoading) loadingBackgroundRes else backgroundRes
            )
        }
        if (updateEnable) {
            this.isEnabled = !isLoading
        }

        this.loading = isLoading
        if (isLoading) {
            buttonView.text = null
            setLeftIcon(null)
            progressView.show()
        } else {
            buttonView.text = text
            setLeftIcon(leftIcon)
            progressView.hide()
        }

        invalidate()
    }

    fun setText(@StringRes text: Int) {
        setText(context.getString(text))
    }

    /**
     * Called without an argument, it reapplies the stored label, which is how applyState fills the
     * view.
     */
    fun setText(text: String = this.text) {
        this.text = text
        buttonView.text = text
        invalidate()
    }

    fun getText() = text

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        buttonView.isEnabled = enabled
    }

    // Clicks are swallowed while the loading state is shown.
    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener goes on buttonView rather than on the frame, and passing null clears it
        // there.
        listener?.let { onClickListener ->
            buttonView.setOnClickListener {
                if (!loading) {
                    onClickListener.onClick(it)
                }
            }
        } ?: buttonView.setOnClickListener(null)
    }

}
