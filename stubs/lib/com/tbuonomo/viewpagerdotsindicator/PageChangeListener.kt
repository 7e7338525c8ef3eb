// Stand-in for the page-change helper of com.tbuonomo:dotsindicator (see DotsIndicator.kt for why
// the library isn't used). An indicator implements the three callbacks; the pager's scroll is
// handed to onPageScrolled(position, positionOffset), which turns it into them.
package com.tbuonomo.viewpagerdotsindicator

abstract class PageChangeListener {

    abstract fun getCount(): Int

    abstract fun onPageScrolled(position: Int, nextPosition: Int, positionOffset: Float)

    abstract fun onPageSelected(position: Int)

    /** The page at [position] is moving towards the next one by [positionOffset] (0 = settled on it). */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        val count = getCount()
        if (position < 0 || position >= count) return
        onPageScrolled(position, position + 1, positionOffset)
        if (positionOffset == 0f) onPageSelected(position)
    }
}
