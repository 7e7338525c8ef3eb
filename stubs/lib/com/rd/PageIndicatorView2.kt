// Stand-in for the PageIndicatorView library (com.rd), which no registry serves: a row of dots,
// one per page of the ViewPager2 it is given, with the current page's dot filled darker.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Only the attributes that View itself reads are taken from attrs, and the dot radius, spacing and
 * colours are fixed by the companion constants, whereas the library's view lets XML attributes set
 * them.
 */
open class PageIndicatorView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val radius = DOT_RADIUS_DP * density
    private val spacing = DOT_SPACING_DP * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var viewPager: ViewPager2? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    var count = 0
        private set
    var selection = 0
        private set

    /**
     * The filled dot moves only once a page is selected and is then redrawn at once, whereas the
     * library animates the dots while the pager is still scrolling.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selection = position
            invalidate()
        }
    }

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = syncWithPager()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = syncWithPager()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = syncWithPager()
    }

    /**
     * Follows the pager's pages and current page from now on, in place of any earlier pager.
     */
    fun setViewPager(pager: ViewPager2) {
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager = pager
        pager.registerOnPageChangeCallback(pageCallback)
        syncWithPager()
    }

    private fun syncWithPager() {
        val pager = viewPager ?: return
        val adapter = pager.adapter
        if (adapter !== observedAdapter) {
            observedAdapter?.unregisterAdapterDataObserver(adapterObserver)
            adapter?.registerAdapterDataObserver(adapterObserver)
            observedAdapter = adapter
        }
        count = adapter?.itemCount ?: 0
        selection = pager.currentItem.coerceIn(0, (count - 1).coerceAtLeast(0))
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paddingLeft + paddingRight +
            (if (count > 0) count * 2 * radius + (count - 1) * spacing else 0f).toInt()
        val height = paddingTop + paddingBottom + (2 * radius).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        val rowWidth = count * 2 * radius + (count - 1) * spacing
        val startX = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2 + radius
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            paint.color = if (i == selection) SELECTED_COLOR else UNSELECTED_COLOR
            canvas.drawCircle(startX + i * (2 * radius + spacing), centerY, radius, paint)
        }
    }

    override fun onDetachedFromWindow() {
        observedAdapter?.unregisterAdapterDataObserver(adapterObserver)
        observedAdapter = null
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        syncWithPager()
    }

    private companion object {
        const val DOT_RADIUS_DP = 3f
        const val DOT_SPACING_DP = 6f
        val SELECTED_COLOR = Color.parseColor("#505050")
        val UNSELECTED_COLOR = Color.parseColor("#CFCFCF")
    }
}
