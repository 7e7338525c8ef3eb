package app.ui.extensions

import B8.a_2
import H4.i_2
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.bumptech.glide.g_2
import l9.c_2
import x4.h_2

fun String.encodeBarcode(): Bitmap? =
    c_2().c(
        this,
        a_2.EAN_13,
        900,
        390,
        mapOf(B8.g_2.MARGIN to 0)
    )

/**
 * Any exception from encoding is printed and the image is left unchanged.
 */
fun ImageView.setBarcodeBitmap(content: String) = try {
    setImageBitmap(content.encodeBarcode())
} catch (e: Exception) {
    e.printStackTrace()
}

/**
 * A null list returns null; an empty list passes a null url, which also returns null.
 */
fun ImageView.loadFirstImage(
    urlList: List<String>?,
    size: Int?,
    priority: g_2 = g_2.IMMEDIATE,
    placeholder: Int? = null,
    error: Int? = null,
    transformation: h_2? = null
): i_2? = urlList?.let {
    loadImageUrl(
        it.firstOrNull(),
        size,
        priority,
        placeholder,
        error,
        transformation
    )
}

/**
 * A null url starts no load and returns null.
 */
fun ImageView.loadImageUrl(
    url: String?,
    size: Int? = null,
    priority: g_2 = g_2.IMMEDIATE,
    placeholder: Int? = null,
    error: Int? = null,
    transformation: h_2? = null
): i_2? = url?.let {
    var baseRequest = it
    size?.let {
        // size is an integer resource id; a value of 300 appends "?sw=300&sm=fit" to the url.
        baseRequest += "?sw=${resources.getInteger(it)}&sm=fit"
    }
    b_2.t(context)
        .r(baseRequest)
        .b0(priority)
        .apply {
            placeholder?.let { i(h2.a_2.f(context, it)) }
            error?.let { a0(h2.a_2.f(context, it)) }
            transformation?.let { m0(it) }
        }
        .D0(this@loadImageUrl)
}

fun ImageView.loadResourceImage(
    resource: Int?,
    priority: g_2 = g_2.IMMEDIATE,
): i_2? = resource?.let {
    b_2.t(context)
        .q(it)
        .b0(priority)
        .D0(this@loadResourceImage)
}
