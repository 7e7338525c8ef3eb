/*
 * Draws the diamond-loop section and its footer text in one of four states: empty with a refresh
 * button, loading, VIP and progress. Each show method sets the visibility of the progress bar, the
 * content layout and the action button, along with the icon and colors, so one call switches the
 * whole look. The title, subtitle, footer and click setters write straight into the child views,
 * and a later state call can overwrite them: showEmptyState resets the title, subtitle, footer
 * text and click listener.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.hide
import app.ui.extensions.invisible
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutDiamondLoopSectionFooterComponentBinding

class DiamondLoopSectionFooterComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleAttr) {

    val binding = LayoutDiamondLoopSectionFooterComponentBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        binding.root.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Sets refresh mode, clears the loop progress, turns VIP mode off and gives the section a
     * click listener that does nothing. After this, only actionButton reacts, and it runs
     * refreshAction.
     */
    fun showEmptyState(refreshAction: () -> Unit) = with(binding) {
        dummyButton.hide()
        actionButton.show()
        progressBar.hide()
        diamondLoopConstraintLayout.show()
        sectionComponent.applyDefaultColors()
        sectionComponent.setTitle(context.getString(R.string.vip_diamond_details_title))
        sectionComponent.setSubtitle(context.getString(R.string.vip_diamond_refresh_status_subtitle))
        textView.setTextColor(context.getColor(R.color.primary_white))
        textView.text = context.getString(R.string.vip_diamond_status_default_title)
        sectionComponent.setRefreshMode(true)
        sectionComponent.resetLoopProgress()
        sectionComponent.setVipMode(false)
        sectionComponent.setOnClickListener {  }
        actionButton.setOnClickListener { refreshAction.invoke() }
    }

    /**
     * Loading look: only the icon and visibility change, so colors, texts and VIP mode stay from
     * the previous state.
     */
    fun showDefaultState() = with(binding) {
        imageView.setImageResource(R.drawable.ic_diamond_on)
        progressBar.show()
        diamondLoopConstraintLayout.invisible()
        actionButton.hide()
    }

    fun showVipState(diamonds: Int) = with(binding) {
        sectionComponent.setVipMode(true)
        sectionComponent.setLoopDiamonds(diamonds)
        imageView.setImageResource(R.drawable.ic_diamond_vip)
        sectionComponent.applyVipColors()
        textView.setTextColor(context.getColor(R.color.vip_text))
        progressBar.hide()
        diamondLoopConstraintLayout.show()
        actionButton.hide()
    }

    /**
     * Passes diamonds and maxDiamonds to the section unchanged as current and target, for example
     * 3 of 10.
     */
    fun showProgressState(diamonds: Int, maxDiamonds: Int) = with(binding) {
        sectionComponent.setProgress(current = diamonds, target = maxDiamonds)
        imageView.setImageResource(R.drawable.ic_diamond_on)
        sectionComponent.applyProgressColors()
        textView.setTextColor(context.getColor(R.color.primary_white))
        progressBar.hide()
        diamondLoopConstraintLayout.show()
        actionButton.hide()
    }

    fun setTitle(title: String) {
        binding.sectionComponent.setTitle(title)
    }

    fun setSubtitle(subtitle: CharSequence) {
        binding.sectionComponent.setSubtitle(subtitle)
    }

    fun setFooter(footer: SpannableStringBuilder) {
        binding.textView.text = footer
    }

    fun setOnClickListener(action: () -> Unit) {
        binding.sectionComponent.setOnClickListener { action.invoke() }
    }


}
