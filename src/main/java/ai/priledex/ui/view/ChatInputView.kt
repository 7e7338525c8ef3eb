/*
 * Renders the chat composer: a text field with a hint, plus a send button and an attachment button
 * that take turns being visible. Each text change first updates which of the two buttons shows and
 * then passes the text to afterTextChanged. The send button passes non-blank text to
 * onSendTextButtonClick and then empties the field. Colors and the hint come from providers looked
 * up lazily through ServiceLocator, and every callback does nothing until the owner replaces it.
 */
package ai.priledex.ui.view

import ai.priledex.obfs.binding.ChatInputViewBinding
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import extensions.setOnTouchInterceptor
import app.ui.extensions.setVisible
import provider.ColorsProvider
import provider.StringsProvider
import faq.ServiceLocator
import app.ui.FillColorType

internal class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Dependencies
    private val colorsProviderLazy: Lazy<ColorsProvider> = lazy { ServiceLocator.colorsProvider }
    private val stringsProviderLazy: Lazy<StringsProvider> = lazy { ServiceLocator.stringsProvider }

    // Callbacks
    var onSendTextButtonClick: (String) -> Unit = {}
    var onPickAttachmentButtonClick: () -> Unit = {}

    // Other
    var afterTextChanged: (String) -> Unit = {}
    var onTextInputTouchActionUpInside: () -> Unit = {}

    // Internal Variables
    private val colorsProvider by colorsProviderLazy
    private val stringsProvider by stringsProviderLazy

    private lateinit var binding: ChatInputViewBinding

    /**
     * inflateBinding comes first because every later step reads the lateinit binding. The closing
     * updateButtonVisibility call sets the empty-field state, which shows the attachment button
     * and hides the send button.
     */
    init {
        inflateBinding()
        initLayoutTransition()
        applyBackgroundColor()
        applyIconColors()
        setupEditText()
        applyDividerColor()
        setupSendButton()
        setupAttachmentButton()
        updateButtonVisibility("")
    }

    private fun initLayoutTransition() {
        // LayoutTransition animates this layout's direct children as they appear, disappear or
        // move.
        layoutTransition = LayoutTransition()
    }

    private fun updateButtonVisibility(text: String) {
        // Blank text counts as empty, so text made only of spaces keeps the attachment button
        // showing. This matches the send button's own blank check.
        val isTextNotEmpty = text.isNotBlank()

        binding.sendTextButton.setVisible(isTextNotEmpty)
        binding.pickAttachmentButton.setVisible(!isTextNotEmpty)
    }

    private fun applyBackgroundColor() {
        val backgroundColor = colorsProvider.colors().surfaceColor
        binding.container.setBackgroundColor(backgroundColor)
    }

    private fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        binding = ChatInputViewBinding.inflate(inflater, this)
    }

    private fun applyIconColors() {
        binding.sendTextButton.setFillColorType(
            colorsProvider.colors().sendTextButtonColor
        )
        binding.pickAttachmentButton.setFillColorType(
            FillColorType(colorsProvider.colors().iconColor)
        )
    }

    private fun setupEditText() {
        binding.textInput.run {
            hint = stringsProvider.strings().newMessageHint
            setHintTextColor(colorsProvider.colors().hintColor)
            setTextColor(colorsProvider.colors().primaryTextColor)

            doAfterTextChanged { editable ->
                val text = editable?.toString().orEmpty()
                updateButtonVisibility(text)
                afterTextChanged.invoke(text)
            }

            setOnTouchInterceptor(
                afterTouchAction = {
                    onTextInputTouchActionUpInside.invoke()
                }
            )
        }
    }

    private fun setupAttachmentButton() {
        binding.pickAttachmentButton.run {
            setOnClickListener {
                onPickAttachmentButtonClick.invoke()
            }
            setFillColorType(FillColorType(colorsProvider.colors().iconColor))
        }
    }

    private fun setupSendButton() {
        binding.sendTextButton.setOnClickListener {
            val text = binding.textInput.text.toString()
            if (text.isNotBlank()) {
                onSendTextButtonClick.invoke(text)
                // Clearing the field fires the text-changed listener with an empty string. That
                // swaps back to the attachment button and also reaches afterTextChanged.
                binding.textInput.setText("")
            }
        }
    }

    private fun applyDividerColor() {
        val dividerColor = colorsProvider.colors().dividerColor
        binding.divider.setBackgroundColor(dividerColor)
    }
}
