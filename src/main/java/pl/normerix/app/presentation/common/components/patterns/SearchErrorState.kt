/*
 * A compact error view for search results with a header, body text and retry button, inflated from
 * its own layout. setupErrorState makes it visible, optionally fills in the default texts and
 * binds the retry button to the refresh action. The view offers no other way to change its texts.
 */
package pl.normerix.app.presentation.common.components.patterns

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutSearchErrorStateBinding

class SearchErrorState(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: LayoutSearchErrorStateBinding = LayoutSearchErrorStateBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun setupErrorState(
        withDefaultTexts: Boolean,
        refreshAction: () -> Unit
    ) {
        show()
        // With false, the texts already in the views stay as they are.
        if (withDefaultTexts) setDefaultTexts()
        setButtonAction { refreshAction.invoke() }
    }

    private fun setDefaultTexts() {
        val header = context.getString(R.string.global__generic_error_toast)
        val body = context.getString(R.string.global__error_subtitle)
        // As in DefaultErrorState, the header goes to messageText and the body to titleText.
        binding.messageText.text = header
        binding.titleText.text = body
    }

    private fun setButtonAction(action: () -> Unit){
        binding.retryButton.setOnClickListener { action() }
    }
}
