/*
 * A rounded frame whose content is a single link-aware text view inflated from a layout. The
 * message and text-color properties read and write that view directly. Inflation throws an
 * exception naming messageText when the layout lacks that view.
 */
package ai.priledex.ui.view

import pl.normerix.app.R

import ai.priledex.obfs.binding.TextRoundedFrameLayoutBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBindings

internal class TextRoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedFrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: TextRoundedFrameLayoutBinding

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.text_rounded_frame_layout, this)
        val id = R.id.messageText
        val textView: TextViewWithClickableLinks = ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
        binding = TextRoundedFrameLayoutBinding(this, textView)
    }

    var message: String
        get() {
            return binding.messageText.text.toString()
        }
        set(value) {
            with(binding.messageText) {
                text = value
                // requestLayout asks for a new measure pass, so the frame can resize for longer or
                // shorter text.
                requestLayout()
            }
        }

    var messageTextColor: Int
        /**
         * currentTextColor is the color for the view's current state, not the whole
         * ColorStateList.
         */
        @ColorInt get() = binding.messageText.currentTextColor
        set(value) {
            binding.messageText.setTextColor(value)
        }

    fun setLinksTextColor(@ColorInt color: Int) {
        binding.messageText.setLinkTextColor(color)
        invalidate()
    }
}
