/*
 * Renders a section title with an optional action button in one of two layouts, bold or light.
 * Both layouts are inflated together, but only one is visible at a time. The private bold flag,
 * set by setVariant, decides which layout's views every setter writes to. The variant must
 * therefore be chosen before text, colors, clicks or subheaders are applied, and the init block
 * follows that order when it reads XML attributes.
 */
package pl.normerix.app.presentation.common.components.textareas

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.extensions.setVisible
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutSectionHeaderBinding
import spans.SpannableBuilder

class SectionHeader(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    val binding: LayoutSectionHeaderBinding = LayoutSectionHeaderBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Starts as true, matching the XML default, so setters called before setVariant write to the
     * bold views.
     */
    private var bold: Boolean = true

    init {
        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, R.styleable.SectionHeader)
            // Indices of the attributes within the SectionHeader styleable
            setVariant(styledAttrs.getBoolean(2, true))
            setHeaderText(styledAttrs.getString(1))
            setActionTextOrHide(styledAttrs.getString(0))
            styledAttrs.recycle()
        }
    }

    fun setHeaderText(text: String?) {
        if (bold) binding.titleView.text = text else binding.captionView.text = text
    }

    fun setHeaderText(@StringRes textRes: Int) {
        setHeaderText(context.getString(textRes))
    }

    fun setActionText(@StringRes textRes: Int) {
        setActionTextOrHide(context.getString(textRes))
    }

    /**
     * A null text hides the action button and shows that layout's end-margin space in its place.
     * Any non-null text, even an empty one, shows the button.
     */
    fun setActionTextOrHide(text: String?) {
        setActionVisible(text != null)
        if (bold) binding.boldActionButton.text = text else binding.lightActionButton.text = text
    }

    fun setActionClick(action: () -> Unit) {
        if (bold) binding.boldActionButton.setOnClickListener { action() }
        else binding.lightActionButton.setOnClickListener { action() }
    }

    fun setActionVisible(isVisible: Boolean) {
        if (bold) {
            binding.boldActionButton.setVisible(isVisible)
            binding.boldEndMarginSpace.setVisible(!isVisible)
        } else {
            binding.lightActionButton.setVisible(isVisible)
            binding.lightEndMarginSpace.setVisible(!isVisible)
        }
    }
    /**
     * Takes a color resource id, not a color value, because it is resolved through
     * ContextCompat.getColor. setActionButtonTextColor works the same way.
     */
    fun setTextColor(color: Int) {
        if (bold) {
            binding.titleView.setTextColor(ContextCompat.getColor(context, color))
        } else {
            binding.captionView.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    fun setActionButtonTextColor(color: Int) {
        if (bold) {
            binding.boldActionButton.setTextColor(ContextCompat.getColor(context, color))
        } else {
            binding.lightActionButton.setTextColor(ContextCompat.getColor(context, color))
        }
    }
    /**
     * Only switches which layout is visible. Text or listeners already set on the other layout's
     * views stay there and are not copied over.
     */
    fun setVariant(isBold: Boolean) {
        binding.boldVariant.setVisible(isBold)
        binding.lightVariant.setVisible(!isBold)
        bold = isBold
    }

    /**
     * The LinkMovementMethod is installed only when isClickable is true, and a later call with
     * false does not remove it. It lets link spans in the text respond to taps.
     */
    fun setSubheaderText(text: SpannableBuilder, isClickable: Boolean = false) {
        if (bold) {
            binding.boldSubheaderText.show()
            binding.boldSubheaderText.text = text
            if (isClickable) binding.boldSubheaderText.movementMethod = LinkMovementMethod()
        } else {
            binding.lightSubheaderText.show()
            binding.lightSubheaderText.text = text
            if (isClickable) binding.lightSubheaderText.movementMethod = LinkMovementMethod()
        }
    }

}
