// Stand-in for the dots page indicator of com.tbuonomo:dotsindicator, whose releases on Maven
// Central can't be resolved here (their POM imports a Compose BOM that isn't served). Only what the
// app calls: attachTo(ViewPager2). The dots are those of the PageIndicatorView stand-in.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.rd.PageIndicatorView2

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PageIndicatorView2(context, attrs) {

    fun attachTo(viewPager2: ViewPager2) = setViewPager(viewPager2)
}
