/*
 * Shows a label, a subtitle, a chevron and a status area that holds either a text flow or a single
 * status text. The show and setSingleStatus methods keep only one of the two status views visible
 * at a time, and reset hides both. The three color methods each recolor the label, chevron, single
 * status text and subtitle together, so whichever was called last decides the look.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.hide
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutDiamondLoopStatusComponentBinding

class DiamondLoopStatusComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleAttr) {

    val binding = LayoutDiamondLoopStatusComponentBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        binding.root.setBackgroundResource(android.R.color.transparent)
    }

    fun hideChevron() {
        binding.chevron.hide()
    }

    fun setTitle(title: String) {
        binding.label.text = title
    }

    fun setSubtitle(subtitle: CharSequence) {
        binding.subtitle.text = subtitle
    }

    /**
     * Hides the text flow before showing the single text, so the two never show together.
     */
    fun setSingleStatus(text: String) {
        binding.textFlow.hide()
        binding.singleTextFlow.text = text
        binding.singleTextFlow.show()
    }

    /**
     * Works the same as the String overload, but keeps the spans of the styled text.
     */
    fun setSingleStatus(text: SpannableStringBuilder) {
        binding.textFlow.hide()
        binding.singleTextFlow.setText(text)
        binding.singleTextFlow.show()
    }

    /** Shows the text flow (with its diamonds) in place of the single status text. */
    fun showDiamonds() {
        binding.singleTextFlow.hide()
        binding.textFlow.show()
    }

    /** Shows the single status text, where the progress is written, in place of the text flow. */
    fun showProgress() {
        binding.textFlow.hide()
        binding.singleTextFlow.show()
    }

    /**
     * Behaves exactly like showProgress, since the counter also uses the single status text.
     */
    fun showCounter() = showProgress()

    /** Hides both the text flow and the single status text. */
    fun reset() {
        binding.textFlow.hide()
        binding.singleTextFlow.hide()
    }

    /**
     * Neutral, muted and accent differ only in colors. Neutral makes all four white, and muted
     * keeps white but gives the subtitle primary_400. Accent uses primary for the label, chevron
     * and status text, with a primary_400 subtitle.
     */
    fun applyNeutralColors() {
        binding.label.setTextColor(context.getColor(R.color.primary_white))
        binding.chevron.setColorFilter(context.getColor(R.color.primary_white))
        binding.singleTextFlow.setTextColor(context.getColor(R.color.primary_white))
        binding.subtitle.setTextColor(context.getColor(R.color.primary_white))
    }

    fun applyMutedColors() {
        binding.label.setTextColor(context.getColor(R.color.primary_white))
        binding.chevron.setColorFilter(context.getColor(R.color.primary_white))
        binding.singleTextFlow.setTextColor(context.getColor(R.color.primary_white))
        binding.subtitle.setTextColor(context.getColor(R.color.primary_400))
    }

    fun applyAccentColors() {
        binding.label.setTextColor(context.getColor(R.color.primary))
        binding.chevron.setColorFilter(context.getColor(R.color.primary))
        binding.singleTextFlow.setTextColor(context.getColor(R.color.primary))
        binding.subtitle.setTextColor(context.getColor(R.color.primary_400))
    }


}
