// Stand-in for the dots page indicator of com.tbuonomo:dotsindicator, whose releases on Maven
// Central can't be resolved here (their POM imports a Compose BOM that isn't served). Only what the
// app calls: attachTo(ViewPager2). It draws one dot per page and fills the current one.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = context.resources.displayMetrics.density
    private var pager: ViewPager2? = null

    var dotsCount = 0
        private set
    var selectedPosition = 0
        private set

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedPosition = position
            invalidate()
        }
    }

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = refresh()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refresh()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refresh()
    }

    fun attachTo(viewPager2: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = viewPager2
        viewPager2.registerOnPageChangeCallback(pageCallback)
        viewPager2.adapter?.registerAdapterDataObserver(adapterObserver)
        refresh()
    }

    private fun refresh() {
        dotsCount = pager?.adapter?.itemCount ?: 0
        selectedPosition = pager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (dotsCount * 16 * density).toInt() + paddingLeft + paddingRight
        val height = (16 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = 4 * density
        val cy = height / 2f
        for (i in 0 until dotsCount) {
            paint.color = if (i == selectedPosition) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(paddingLeft + (8 + 16 * i) * density, cy, radius, paint)
        }
    }
}
