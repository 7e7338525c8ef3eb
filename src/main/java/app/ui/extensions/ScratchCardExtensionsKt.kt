/*
 * Sets a ScratchCard's scratch drawable, either from a URL loaded through Glide or from a fallback
 * drawable resource. After each drawable change, its layout params are rewritten: full parent
 * width and one pixel more height. Assigning layoutParams on a View requests a new layout.
 */
package app.ui.extensions

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import `in`.myinnos.androidscratchcard.ScratchCard

private fun ScratchCard.adjustLayoutParams() = apply {
    layoutParams = layoutParams.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Each call adds one to the current height, so repeated refreshes accumulate, for example
        // 300 then 301 then 302.
        height++
    }
}

fun ScratchCard.refreshScratchCard() {
    adjustLayoutParams()
}

fun ScratchCard.loadScratchImage(imageUrl: String?, resId: Int) {
    // A null URL uses resId at once, without Glide.
    if (imageUrl == null) {
        setScratchDrawable(ContextCompat.getDrawable(this.context, resId))
        adjustLayoutParams()
    } else {
        Glide.with(this.context)
            .asDrawable()
            .load(Uri.parse(imageUrl))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    setScratchDrawable(resource)
                    refreshScratchCard()
                }
                // Called when Glide clears this target, for example when the request is released.
                // The card then falls back to resId rather than keeping a recycled drawable.
                override fun onLoadCleared(placeholder: Drawable?) {
                    setScratchDrawable(ContextCompat.getDrawable(context, resId))
                    refreshScratchCard()
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    setScratchDrawable(ContextCompat.getDrawable(context, resId))
                    refreshScratchCard()
                }
            })
    }
}
