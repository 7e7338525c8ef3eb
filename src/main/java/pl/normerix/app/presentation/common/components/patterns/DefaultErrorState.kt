/*
 * A full-area error view with a header, body text, image and action button, inflated from its own
 * layout. When built from XML, an optional centered attribute, true by default, sets the vertical
 * position of the content. setupErrorState makes the view visible, optionally fills in the default
 * error texts and image, and wires the button to the refresh action. The public setters can then
 * replace any single part.
 */
package pl.normerix.app.presentation.common.components.patterns

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutDefaultErrorStateBinding

class DefaultErrorState(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: LayoutDefaultErrorStateBinding =
        LayoutDefaultErrorStateBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Only runs when the view is inflated with attributes; a view created in code keeps the
        // layout's own bias.
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.DefaultErrorState)
            val shouldBeCentered = styledAttributes.getBoolean(R.styleable.DefaultErrorState_centered, true)
            // Centered gives 0.5, the middle of the free space; false gives 0, which pins the
            // content to the top.
            val verticalBias = if (shouldBeCentered) 0.5f else 0f
            this.setVerticalBias(verticalBias)
            styledAttributes.recycle()
        }
    }

    fun setupErrorState(
        withDefaultText: Boolean,
        refreshAction: () -> Unit
    ) {
        show()
        // With false, the current texts and image are left as they are, so callers fill them in
        // through the setters.
        if (withDefaultText) setDefaultContent()
        setButtonAction { refreshAction.invoke() }
    }

    private fun setDefaultContent() {
        setHeader(context.getString(R.string.global__generic_error_toast))
        setBody(context.getString(R.string.global__error_subtitle))
        setImage(AppCompatResources.getDrawable(context, R.drawable.ic_rd_error))
    }

    fun setHeader(header: String?) {
        // The header is shown in messageText and the body in titleText, so layout edits must keep
        // this mapping.
        binding.messageText.text = header
    }

    fun setBody(body: String?) {
        binding.titleText.text = body
    }

    fun setButtonText(text: String?) {
        binding.actionButton.text = text
    }

    fun setButtonAction(action: () -> Unit){
        binding.actionButton.setOnClickListener { action() }
    }

    fun setImage(image: Drawable?) {
        binding.iconImage.setImageDrawable(image)
    }

    private fun setVerticalBias(bias: Float) {
        // The cast only succeeds while contentLayout sits directly in a ConstraintLayout;
        // assigning the params back asks for a new layout pass so the bias takes effect.
        val currentLayoutParams = binding.contentLayout.layoutParams as LayoutParams
        currentLayoutParams.verticalBias = bias
        binding.contentLayout.layoutParams = currentLayoutParams
    }
}
