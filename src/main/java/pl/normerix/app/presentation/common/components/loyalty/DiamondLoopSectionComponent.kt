/*
 * Builds a loop component and a status component from one inflated layout and gives the root a
 * transparent background at construction. Most methods pass a single call to one of the two. The
 * loop side shows progress or diamonds. The status side shows titles, subtitles, single-status
 * text and a state chosen by showDiamonds, showProgress, showCounter or reset. The mode helpers
 * build on these forwarders: setRefreshMode inverts its flag before setting counter visibility,
 * and setProgress leaves refresh mode before it sets values. Each of the three colour helpers
 * picks one status colour scheme.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import pl.normerix.app.databinding.LayoutDiamondLoopSectionComponentBinding

class DiamondLoopSectionComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    val binding = LayoutDiamondLoopSectionComponentBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundResource(android.R.color.transparent)
    }

    fun setLoopDiamondsVisible(visible: Boolean) {
        binding.loopComponent.setDiamondsVisible(visible)
    }

    fun setLoopProgressVisible(visible: Boolean) {
        binding.loopComponent.setProgressCounterVisible(visible)
    }

    fun showStatusDiamonds() {
        binding.statusComponent.showDiamonds()
    }

    fun showStatusProgress() {
        binding.statusComponent.showProgress()
    }

    fun resetStatus() {
        binding.statusComponent.reset()
    }

    fun showStatusCounter() {
        binding.statusComponent.showCounter()
    }

    fun resetLoopProgress() {
        binding.loopComponent.resetProgress()
    }

    fun setRimColor(color: Int) {
        binding.loopComponent.setRimColor(color)
    }

    fun setSingleStatus(text: SpannableStringBuilder) {
        binding.statusComponent.setSingleStatus(text)
    }

    fun setSingleStatus(text: String) {
        binding.statusComponent.setSingleStatus(text)
    }

    fun setSubtitle(subtitle: CharSequence) {
        binding.statusComponent.setSubtitle(subtitle)
    }

    fun setTitle(title: String) {
        binding.statusComponent.setTitle(title)
    }

    fun setLoopDiamonds(diamonds: Int) {
        binding.loopComponent.setDiamonds(diamonds)
    }

    fun setLoopProgress(value: Int, max: Int) {
        binding.loopComponent.setProgress(value, max)
    }

    /**
     * The footer's states (DiamondLoopSectionFooterComponent). VIP mode shows the diamond count in
     * the loop; refresh mode (no status yet) puts the placeholder in place of the progress counter,
     * and setting a progress brings the counter back.
     */
    fun setVipMode(isVip: Boolean) = setLoopDiamondsVisible(isVip)

    /**
     * The flag is inverted, so setRefreshMode(true) calls setLoopProgressVisible(false), and false
     * shows the counter.
     */
    fun setRefreshMode(isRefresh: Boolean) = setLoopProgressVisible(!isRefresh)

    fun setProgress(current: Int, target: Int) {
        setRefreshMode(false)
        setLoopProgress(current, target)
    }

    /** The status colour schemes for the footer's empty, VIP and progress states. */
    fun applyDefaultColors() = binding.statusComponent.applyNeutralColors()

    fun applyVipColors() = binding.statusComponent.applyAccentColors()

    fun applyProgressColors() = binding.statusComponent.applyMutedColors()
}
