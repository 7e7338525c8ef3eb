/*
 * Turns this app bar into a loyalty header whose toolbar, diamond count, texts, loop progress
 * section and tabs are restyled by one of three public show calls. Each show call goes through the
 * private helpers, which set colours and visibility on the inflated views, so the last call
 * decides what is shown. A call only changes the views it touches: showVipCompact, for example,
 * leaves diamondImage as an earlier call set it. A listener set up once at construction fades the
 * header views as the bar collapses. tabLayout, toolbar and setupWithViewPager let callers reach
 * the tabs and the toolbar.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import app.ui.extensions.hide
import app.ui.extensions.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import kotlin.math.abs
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutParallaxContainerBinding
import spans.SpannableBuilder
import spans.TextStyles

class ParallaxAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppBarLayout(context, attrs, defStyleAttr) {
    /**
     * This initializer runs before the init block below, so every binding view already exists when
     * init styles it and adds the scroll listener.
     */
    private val binding = LayoutParallaxContainerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // This background is only the starting one, because styleToolbar replaces it on every show
        // call.
        binding.root.setBackgroundResource(2131165453)
        setupScrollFade()
        styleTabIndicator()
    }

    fun showVipLarge(
        diamonds: Int,
        title: String,
        topText: String?,
        showTabs: Boolean,
        isLargeTitle: Boolean,
    ) = with(binding) {
        styleToolbar(
            title = title,
            toolbarTint = 2131034961,
            toolbarBackground = 2131034988,
            isLargeTitle = isLargeTitle,
        )
        showDiamondVipLarge(diamonds, animate = true)
        // A null topText leaves diamondTopText's text and visibility as they were, though its
        // colour is still reset.
        showStyledDiamondTopText(topText)
        diamondImage.hide()
        diamondLoopSection.hide()
        styleTabs(2131034237, showTabs, R.color.grey)
        showDiamondBottomText(
            text = context.getString(R.string.app_diamonds),
            color = 2131034970,
        )
    }

    fun showDiamondLoop(
        diamonds: Int,
        goal: Int,
        title: CharSequence,
        description: SpannableStringBuilder,
        showTabs: Boolean,
        isLargeTitle: Boolean,
    ) = with(binding) {
        // The arguments are positional here and go in the order title, tint, background.
        styleToolbar(
            title,
            2131034961,
            2131034988,
            isLargeTitle = isLargeTitle,
        )
        // Passing false hides the large diamond view, but its count is still updated.
        showDiamondVipLarge(diamonds, animate = false)
        diamondTopText.hide()
        diamondImage.hide()
        styleTabs(2131034237, showTabs, R.color.grey)
        // This must come after styleTabs, which sets the divider's visibility from showTabs;
        // swapped, the divider would show whenever showTabs is true.
        tablayoutDivider.hide()
        diamondBottomText.hide()
        diamondLoopSection.show()
        diamondLoopSection.setSingleStatus(description)
        // The progress is reset first, so every call animates again from the start to the new
        // current/goal pair.
        diamondLoopSection.resetLoopProgress()
        diamondLoopSection.setLoopProgress(
            value = diamonds,
            max = goal,
        )
        // The rim colour is set on every call, after the progress values.
        diamondLoopSection.setRimColor(ContextCompat.getColor(context, 2131034960))
    }

    fun showVipCompact(
        diamonds: Int,
        title: CharSequence,
        topText: String?,
        showTabs: Boolean,
        isLargeTitle: Boolean,
    ) = with(binding) {
        styleToolbar(
            title = title,
            toolbarTint = 2131034996,
            toolbarBackground = 2131165453,
            isLargeTitle = isLargeTitle,
        )
        showDiamondVipLarge(diamonds, animate = true)
        // Unlike the styled variant, a null topText hides the top text here.
        showDiamondTopText(topText)
        styleTabs(2131034238, showTabs, 2131034989)
        diamondLoopSection.hide()
        showDiamondBottomText(
            text = context.getString(R.string.app_diamonds),
            color = 2131034992,
        )
    }

    /**
     * The animate flag only picks visibility: true shows the view and false hides it, and
     * setDiamonds runs in both cases.
     */
    private fun showDiamondVipLarge(
        diamonds: Int,
        animate: Boolean,
    ) = with(binding) {
        diamondVipLarge.setDiamonds(diamonds)
        if (animate) diamondVipLarge.show() else diamondVipLarge.hide()
    }

    /**
     * Builds the you_have string, a space, then the given text in bold and in its own colour, and
     * shows the view only when the text is not null.
     */
    private fun showStyledDiamondTopText(text: String?) = with(binding) {
        diamondTopText.setTextColor(ContextCompat.getColor(context, 2131034961))
        text?.let {
            diamondTopText.text = SpannableBuilder()
                .append(context.getString(R.string.you_have))
                .append(" ")
                .append(
                    text,
                    TextStyles.foregroundColor(ContextCompat.getColor(context, 2131034975)),
                    TextStyles.bold(),
                )
            diamondTopText.show()
        }
    }

    private fun showDiamondTopText(text: String?) = with(binding) {
        diamondTopText.setTextColor(ContextCompat.getColor(context, 2131034996))
        if (text != null) {
            diamondTopText.show()
            diamondTopText.text = text
        } else {
            diamondTopText.hide()
        }
    }

    private fun showDiamondBottomText(
        text: String,
        color: Int,
    ) = with(binding) {
        diamondBottomText.text = text
        diamondBottomText.setTextColor(ContextCompat.getColor(context, color))
        diamondBottomText.show()
    }

    /**
     * One flag drives both the divider and the tab layout, so the two are always shown or hidden
     * together.
     */
    private fun styleTabs(
        tabTextColor: Int,
        visible: Boolean,
        dividerColor: Int,
    ) = with(binding) {
        tablayoutDivider.isVisible = visible
        tablayoutDivider.setBackgroundColor(ContextCompat.getColor(context, dividerColor))
        diamondTabLayout.isVisible = visible
        // The text colour goes through getColorStateList, so the resource must resolve to a colour
        // or a colour state list.
        diamondTabLayout.setTabTextColors(ContextCompat.getColorStateList(context, tabTextColor))
    }

    private fun styleToolbar(
        title: CharSequence,
        @ColorRes toolbarTint: Int,
        @DrawableRes toolbarBackground: Int,
        isLargeTitle: Boolean,
    ) = with(binding) {
        toolbarTopLevel.title = title
        // Large titles are centred and the others are not.
        toolbarTopLevel.isTitleCentered = isLargeTitle
        toolbarTopLevel.setTitleTextColor(ContextCompat.getColor(context, toolbarTint))
        // When the toolbar has no navigation icon the tint is skipped.
        toolbarTopLevel.navigationIcon?.setTint(ContextCompat.getColor(context, toolbarTint))
        root.setBackgroundResource(toolbarBackground)
    }

    private fun setupScrollFade() {
        // Fades the header content out while the app bar collapses
        addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, offset ->
                val alpha = 1f - abs(offset).toFloat() / totalScrollRange
                listOf(
                    binding.diamondTopText,
                    binding.diamondBottomText,
                    binding.diamondVipLarge,
                    binding.diamondImage,
                    binding.background,
                    binding.diamondLoopSection,
                ).forEach {
                    it.alpha = alpha
                }
            },
        )
    }

    /**
     * Exposed so callers can add tabs or listeners themselves.
     */
    val tabLayout: TabLayout
        get() = binding.diamondTabLayout

    val toolbar: MaterialToolbar
        get() = binding.toolbarTopLevel

    private fun styleTabIndicator() {
        binding.diamondTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, 2131034975))
    }

    /**
     * TabLayout then takes its tabs from the pager's adapter and keeps the selection in step with
     * the pager.
     */
    fun setupWithViewPager(viewPager: ViewPager) {
        binding.diamondTabLayout.setupWithViewPager(viewPager)
    }
}
