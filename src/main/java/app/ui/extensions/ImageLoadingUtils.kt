/*
 * Small ImageView helpers that draw an EAN-13 barcode or load an image through Glide. List and
 * resource variants pass their input on to the same Glide request. Each loader returns null and
 * starts nothing when its input is null.
 */
package app.ui.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.target.ViewTarget
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * Encodes the string as a 900 by 390 pixel EAN-13 bitmap with no quiet-zone margin.
 */
fun String.encodeBarcode(): Bitmap? =
    BarcodeEncoder().encodeBitmap(
        this,
        BarcodeFormat.EAN_13,
        900,
        390,
        mapOf(EncodeHintType.MARGIN to 0)
    )

/**
 * Content the EAN-13 encoder rejects throws here. The exception is only printed, and the view
 * keeps its previous image.
 */
fun ImageView.setBarcodeBitmap(content: String) = try {
    setImageBitmap(content.encodeBarcode())
} catch (e: Exception) {
    e.printStackTrace()
}

fun ImageView.loadFirstImage(
    urlList: List<String>?,
    size: Int?,
    priority: Priority = Priority.IMMEDIATE,
    placeholder: Int? = null,
    error: Int? = null,
    transformation: Transformation<Bitmap>? = null
): ViewTarget<ImageView, Drawable>? = urlList?.let {
    // Only the first URL is used. An empty list gives a null URL, so nothing loads and the result
    // is null.
    loadImageUrl(
        it.firstOrNull(),
        size,
        priority,
        placeholder,
        error,
        transformation
    )
}

fun ImageView.loadImageUrl(
    url: String?,
    size: Int? = null,
    priority: Priority = Priority.IMMEDIATE,
    placeholder: Int? = null,
    error: Int? = null,
    transformation: Transformation<Bitmap>? = null
): ViewTarget<ImageView, Drawable>? = url?.let {
    var baseRequest = it
    // size is an integer resource id whose value becomes the sw query parameter. For example, a
    // value of 300 turns url into url?sw=300&sm=fit.
    size?.let {
        baseRequest += "?sw=${resources.getInteger(it)}&sm=fit"
    }
    Glide.with(context)
        .load(baseRequest)
        .priority(priority)
        .apply {
            // placeholder and error are drawable resource ids, and each is applied only when
            // given.
            placeholder?.let { this.placeholder(ContextCompat.getDrawable(context, it)) }
            error?.let { this.error(ContextCompat.getDrawable(context, it)) }
            transformation?.let { transform(it) }
        }
        .into(this@loadImageUrl)
}

fun ImageView.loadResourceImage(
    resource: Int?,
    priority: Priority = Priority.IMMEDIATE,
): ViewTarget<ImageView, Drawable>? = resource?.let {
    Glide.with(context)
        .load(it)
        .priority(priority)
        .into(this@loadResourceImage)
}
