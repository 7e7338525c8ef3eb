/*
 * Shows one of three message delivery states, each in its own container, and raises a retry
 * callback from the error state. Construction inflates the binding before styling it, because
 * applyColors and applyStrings write to bound views and fail if called before inflateViews.
 * setProcessingStatus is the entry point for each update. It first resets every container and the
 * retry handler, then enables only the container that matches the status.
 */
package ai.priledex.ui.view

import ai.priledex.obfs.binding.MessageDeliveryStatusViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import faq.ServiceLocator
import app.ui.FillColorType
import provider.ColorsProvider
import provider.StringsProvider
import profileaddress.MessageStatus
import app.ui.extensions.setVisible

internal class MessageDeliveryStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: MessageDeliveryStatusViewBinding
    private val colorsProvider: ColorsProvider by lazy { ServiceLocator.colorsProvider }
    private val stringsProvider: StringsProvider by lazy { ServiceLocator.stringsProvider }

    /**
     * Read when the retry text is tapped, not when the handler is installed, so assigning it after
     * setProcessingStatus still takes effect. The default does nothing.
     */
    var onRetryClickListener: () -> Unit = {}

    init {
        inflateViews()
        applyColors()
        applyStrings()
    }

    fun inflateViews() {
        val inflater = LayoutInflater.from(context)
        binding = MessageDeliveryStatusViewBinding.inflate(inflater, this)
    }

    fun applyColors() {
        // Accent color drives the progress bar and the retry controls, successIconColor the
        // delivered row, and errorColor the error row. colors() is queried again for each use.
        binding.progressBar.setFillColorType(FillColorType(colorsProvider.colors().accentColor))
        val buttonColor = colorsProvider.colors().accentColor
        binding.retryLabel.setTextColor(buttonColor)
        binding.askNowTextView.setTextColor(buttonColor)
        binding.lineView.setBackgroundColor(buttonColor)

        binding.checkIcon.setFillColorType(FillColorType(colorsProvider.colors().successIconColor))
        binding.labelTextView.setTextColor(colorsProvider.colors().successIconColor)
        binding.labelErrorIcon.setFillColorType(FillColorType(colorsProvider.colors().errorColor))
        binding.labelErrorTextView.setTextColor(colorsProvider.colors().errorColor)
    }

    fun applyStrings() {
        binding.labelTextView.text = stringsProvider.strings().messageStatusDelivered
        binding.labelErrorTextView.text = stringsProvider.strings().messageStatusSendingErrorMessage
        binding.retryLabel.text = stringsProvider.strings().messageStatusSendingErrorTryAgain
        // Both retry views get the same try-again text.
        binding.askNowTextView.text = stringsProvider.strings().messageStatusSendingErrorTryAgain
    }

    fun setProcessingStatus(messageStatusViewType: MessageStatus) {
        binding.deliveredContainer.setVisible(false)
        binding.readContainer.setVisible(false)
        binding.errorContainer.setVisible(false)
        // Clearing the handler means a change away from ERROR leaves no tap action behind, since
        // only the ERROR branch installs it again.
        binding.askNowTextView.setOnClickListener(null)
        when (messageStatusViewType) {
            MessageStatus.UPLOADING -> {
                binding.deliveredContainer.setVisible(true)
            }

            MessageStatus.DELIVERED -> {
                binding.readContainer.setVisible(true)
            }

            MessageStatus.ERROR -> {
                binding.errorContainer.setVisible(true)
                binding.askNowTextView.setOnClickListener {
                    onRetryClickListener.invoke()
                }
            }

            else -> {}
        }
    }
}
