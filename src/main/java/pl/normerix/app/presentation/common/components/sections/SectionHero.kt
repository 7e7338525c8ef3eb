/*
 * Binds a banner pager whose positions repeat over a cycle of banners, with a dot indicator sized
 * to that cycle and a rotator that scrolls it. An adapter observer keeps the dot count current on
 * every data change, and on a full change it jumps to the adapter's middle position. A page
 * callback maps each pager position onto its dot. A layout listener reports the pager's size once
 * the pager has been measured.
 */
package pl.normerix.app.presentation.common.components.sections

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.extensions.AutoScrollController
import app.ui.extensions.disableOverScroll
import pl.normerix.app.databinding.SectionHeroBinding
import pl.normerix.app.presentation.dashboard.home.HomePageBannersAdapter

class SectionHero(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding = SectionHeroBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindBanners(
        bannersAdapter: HomePageBannersAdapter,
        rotator: AutoScrollController,
        onPageSizeCalculated: (Size) -> Unit
    ) {
        with(binding.imagesPager) {
            adapter = bannersAdapter
            disableOverScroll()
        }

        // The listener stays registered and runs on every layout pass, so the callback can fire
        // many times with the same size. Passes before measurement, with a zero width or height,
        // are skipped.
        binding.imagesPager.viewTreeObserver.addOnGlobalLayoutListener {
            if (binding.imagesPager.height > 0 && binding.imagesPager.width > 0) {
                onPageSizeCalculated.invoke(Size(binding.imagesPager.width, binding.imagesPager.height))
            }
        }

        // Each call to bindBanners adds another observer, layout listener and page callback, so
        // calling it twice makes every update run twice.
        bannersAdapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    updateDots()
                    // Only a full data change recentres the pager. The ranged changes below update
                    // the dot count and leave the page where it is.
                    scrollToCurrentBanner()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    updateDots()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                    super.onItemRangeChanged(positionStart, itemCount, payload)
                    updateDots()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    updateDots()
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                    updateDots()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    updateDots()
                }
            }
        )

        // The indicator is fed through its own listener instead of being attached to the pager,
        // because raw pager positions exceed the dot count.
        val pageChangeListener = binding.indicator.createPageChangeListener()
        binding.imagesPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Pager positions run past the number of distinct banners, so the modulo maps
                    // them to a dot. For example, with a cycle size of 4, position 10 shows dot 2.
                    // With a cycle size of 0 (no banners) there is no dot to move.
                    if (bannersAdapter.getCycleSize() > 0) pageChangeListener.onPageScrolled(
                        position % bannersAdapter.getCycleSize(), positionOffset
                    )
                }
            }
        )
        rotator.attachToPager(binding.imagesPager)
    }

    private fun updateDots() {
        // This hard cast throws if the pager holds any other adapter. bindBanners rules that out
        // by setting the adapter before it registers the observer that calls this method.
        val adapter = binding.imagesPager.adapter as HomePageBannersAdapter
        binding.indicator.setDotsCount(adapter.getCycleSize())
    }

    private fun scrollToCurrentBanner() {
        (binding.imagesPager.adapter as? HomePageBannersAdapter)?.let { bannersAdapter ->
            binding.imagesPager.setCurrentItem(bannersAdapter.getMiddlePosition(), false)
        }
    }
}
