// Stand-in for the dot drawable of com.tbuonomo:dotsindicator (see DotsIndicator.kt for why the
// library isn't used): a plain GradientDrawable, whose corner radius and colour the app sets.
package com.tbuonomo.viewpagerdotsindicator

import android.graphics.drawable.GradientDrawable

open class DotsGradientDrawable : GradientDrawable()
