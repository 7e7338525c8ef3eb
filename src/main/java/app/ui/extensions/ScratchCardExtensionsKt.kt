package app.ui.extensions

import H4.c_2
import I4.b_2
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import com.bumptech.glide.Glide
import h2.a_2
import `in`.myinnos.androidscratchcard.ScratchCard

/**
 * Setting layoutParams again requests a new layout. Each call adds one pixel to the height. A
 * MATCH_PARENT height (-1) becomes WRAP_CONTENT (-2).
 */
private fun ScratchCard.adjustLayoutParams() = apply {
    layoutParams = layoutParams.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height++
    }
}

fun ScratchCard.refreshScratchCard() {
    adjustLayoutParams()
}

/**
 * Every path sets a drawable and then re-applies the layout params. A null URL skips Glide and
 * uses resId directly.
 */
fun ScratchCard.loadScratchImage(imageUrl: String?, resId: Int) {
    if (imageUrl == null) {
        setScratchDrawable(a_2.f(this.context, resId))
        adjustLayoutParams()
    } else {
        Glide.with(this.context)
            .asDrawable()
            .load(Uri.parse(imageUrl))
            .into(object : c_2<Drawable>() {
                override fun c(resource: Drawable, transition: b_2<in Drawable>?) {
                    setScratchDrawable(resource)
                    refreshScratchCard()
                }
                override fun g(placeholder: Drawable?) {
                    setScratchDrawable(a_2.f(context, resId))
                    refreshScratchCard()
                }
                override fun h(errorDrawable: Drawable?) {
                    setScratchDrawable(a_2.f(context, resId))
                    refreshScratchCard()
                }
            })
    }
}
