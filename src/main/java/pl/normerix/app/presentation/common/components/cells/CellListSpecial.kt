/*
 * A list cell with a title, an optional coloured subtitle, an optional arrow, a right-action
 * element and a banner. setContent fills the title, arrow and subtitle, then chooses a
 * right-action layout based on which of its texts are non-null and sets the bottom padding to
 * match. setRightAction instead hides the title and arrow, sets a top padding and always shows the
 * alternative full content. All padding goes to the inner cellListSpecial container, so the latest
 * call decides it. showBanner works independently of the other setters.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import app.ui.extensions.hide
import app.ui.extensions.setVisible
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.CellListSpecialBinding

class CellListSpecial(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    val binding =
        CellListSpecialBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is computed from the right-action element's hasText, not from stored state.
     */
    val isRightActionChecked get() = binding.rightActionElement.hasText()

    /**
     * Compares the given string with the subtitle view's current text, not the title's.
     */
    fun hasTitleText(errorMessage: String) = binding.subtitle.text == errorMessage

    private fun showRightAction(
        rightActionTitleText: String,
        rightActionDetailsText: String?,
        rightActionSubtitleText: String,
        rightActionButtonText: String,
        rightActionDetailsLinkUrl: String?,
        rightActionButtonAction: () -> Unit,
    ) {
        binding.rightActionElement.apply {
            show()
            showFullContentAlt(
                rightActionTitleText,
                rightActionDetailsText,
                rightActionSubtitleText,
                rightActionButtonText,
                rightActionDetailsLinkUrl,
                rightActionButtonAction,
            )
        }
        // Whenever the right action is shown this way, the bottom padding is margin_single.
        binding.cellListSpecial.updatePadding(bottom = resources.getDimensionPixelOffset(R.dimen.margin_single))
    }

    private fun applyRightActionLayout(
        subtitleText: String?,
        rightActionTitleText: String?,
        rightActionDetailsText: String?,
        rightActionSubtitleText: String?,
        rightActionButtonText: String?,
        rightActionDetailsLinkText: String?,
        rightActionButtonAction: (() -> Unit)?,
    ) {
        // Case 1, no right-action title and no subtitle: the element is hidden, with bottom
        // padding margin_single under a subtitle and margin_basic without one.
        if (rightActionTitleText == null && rightActionSubtitleText == null) {
            binding.rightActionElement.hide()
            val bottomPaddingRes = if (subtitleText != null) R.dimen.margin_single else R.dimen.margin_basic
            binding.cellListSpecial.updatePadding(bottom = resources.getDimensionPixelOffset(bottomPaddingRes))
        } else {
            // Case 2, title only: with no button text it shows title and details; with button text
            // it shows a button, and then rightActionButtonAction must be non-null.
            if (rightActionTitleText != null && rightActionSubtitleText == null) {
                binding.rightActionElement.also {
                    it.show()
                    if (rightActionButtonText == null) {
                        it.showTitleAndSubtitle(rightActionTitleText, rightActionDetailsText, rightActionDetailsLinkText)
                    } else {
                        it.showTitleWithButton(rightActionTitleText, rightActionDetailsLinkText, rightActionDetailsText, rightActionButtonText, rightActionButtonAction!!)
                    }
                }
                binding.cellListSpecial.updatePadding(bottom = resources.getDimensionPixelOffset(R.dimen.margin_single))
            } else if (rightActionTitleText != null && rightActionSubtitleText != null) {
                binding.rightActionElement.also {
                    it.show()
                    if (rightActionButtonText == null) {
                        it.showTitleWithSubtitle(rightActionTitleText, rightActionDetailsText, rightActionDetailsLinkText, rightActionSubtitleText)
                    } else {
                        it.showFullContent(rightActionTitleText, rightActionDetailsLinkText, rightActionDetailsText, rightActionSubtitleText, rightActionButtonText, rightActionButtonAction!!)
                    }
                }
                binding.cellListSpecial.updatePadding(bottom = resources.getDimensionPixelOffset(R.dimen.margin_single))
            } else if (rightActionSubtitleText != null && rightActionButtonText != null) {
                binding.rightActionElement.also {
                    it.show()
                    it.showSubtitleWithButton(rightActionSubtitleText, rightActionButtonText, rightActionButtonAction!!)
                }
                binding.cellListSpecial.updatePadding(bottom = resources.getDimensionPixelOffset(R.dimen.margin_basic))
            }
        }
    }

    fun setContent(
        titleText: String,
        subtitleText: String?,
        isArrowVisible: Boolean = true,
        subtitleColor: Int = R.color.grey,
        rightActionTitleText: String? = null,
        rightActionDetailsText: String? = null,
        rightActionSubtitleText: String? = null,
        rightActionButtonText: String? = null,
        rightActionDetailsLinkText: String? = null,
        rightActionButtonAction: (() -> Unit)? = null,
    ) {
        binding.title.text = titleText
        binding.endIcon.setVisible(isArrowVisible)

        setSubtitle(subtitleText, subtitleColor)

        applyRightActionLayout(subtitleText, rightActionTitleText, rightActionDetailsText, rightActionSubtitleText, rightActionButtonText, rightActionDetailsLinkText, rightActionButtonAction)
    }

    private fun setSubtitle(
        subtitleText: String?,
        subtitleColor: Int,
    ) {
        binding.subtitle.apply {
            if (subtitleText != null) {
                show()
                text = subtitleText
                setTextColor(ContextCompat.getColor(context, subtitleColor))
            } else {
                hide()
            }
        }
    }

    fun setRightAction(
        rightActionTitleText: String,
        rightActionDetailsUrl: String?,
        rightActionSubtitleText: String,
        rightActionButtonText: String,
        rightActionDetailsLinkUrl: String?,
        rightActionButtonAction: () -> Unit,
    ) {
        // Only the top padding is set here; the bottom padding becomes margin_single inside
        // showRightAction.
        binding.cellListSpecial.updatePadding(top = resources.getDimensionPixelOffset(R.dimen.margin_basic))

        binding.title.hide()
        binding.endIcon.hide()

        showRightAction(rightActionTitleText, rightActionDetailsUrl, rightActionSubtitleText, rightActionButtonText, rightActionDetailsLinkUrl, rightActionButtonAction)
    }

    /**
     * Shows the banner and returns whatever its bindBanner call yields, typed as Unit?.
     */
    fun showBanner(
        title: String?,
        text: String,
        link: String?,
    ): Unit? = binding.banner.run {
        show()
        bindBanner(title, text, link)
    }
}
