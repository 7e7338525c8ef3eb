package pl.normerix.app.helpers

import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Puts the app's own drawables into image views. */
object ImageLoader {
    fun load(view: ImageView, @DrawableRes drawableResId: Int) {
        view.setImageResource(drawableResId)
    }
}
