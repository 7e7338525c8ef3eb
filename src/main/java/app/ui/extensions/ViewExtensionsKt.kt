/*
 * Small view helpers: a throttled click stream, visibility toggles, single-side margin setters, a
 * color-resource background, and EAN-13 barcode display that splits the digits across three
 * labels.
 */
package app.ui.extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Observable
import pl.normerix.app.data.entities.isEan13LengthValid
import pl.normerix.app.databinding.LayoutBarcodeBinding
import java.util.concurrent.TimeUnit

// Clicks mapped to Unit, letting through only the first click in each 1500 ms window
fun View.clicksThrottled(): Observable<Unit> = Observable.create<Unit> { emitter ->
    setOnClickListener { emitter.onNext(Unit) }
    // Disposing the subscription removes the click listener, including any listener the view had
    // before subscribing, since setOnClickListener replaced it.
    emitter.setCancellable { setOnClickListener(null) }
}
            .throttleFirst(1500, TimeUnit.MILLISECONDS)

fun LayoutBarcodeBinding.showBarcode() {
    barcodeLayout.show()
}
fun LayoutBarcodeBinding.hideBarcode() {
    barcodeLayout.hide()
}

/**
 * A code of the wrong length is ignored, leaving the previous barcode on screen. The split follows
 * EAN-13 layout: for "5901234123457", the top shows "5", the middle "901234" and the bottom
 * "123457".
 */
fun LayoutBarcodeBinding.setBarcode(code: String) {
    if (!code.isEan13LengthValid()) return
    image.setBarcodeBitmap(code)
    topText.text = code[0].toString()
    middleText.text = code.subSequence(1, 7)
    bottomText.text = code.subSequence(7, 13)
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Both null and false hide with GONE, never INVISIBLE.
 */
fun View.setVisible(visibleOrInvisible: Boolean?) {
    if (visibleOrInvisible == true) {
        show()
    } else  {
        hide()
    }
}

fun View.showIf(condition: Boolean) = setVisible(condition)

/**
 * The cast throws if the layout params are null or are not MarginLayoutParams. Reassigning
 * layoutParams requests a new layout, so the margin takes effect. The other three margin setters
 * behave the same way.
 */
fun View.setLeftMargin(leftMargin: Int) {
    val params = this.layoutParams
    leftMargin.let {
        (params as ViewGroup.MarginLayoutParams).leftMargin = it
        layoutParams = params
    }
}

fun View.setRightMargin(rightMargin: Int) {
    val params = this.layoutParams
    rightMargin.let {
        (params as ViewGroup.MarginLayoutParams).rightMargin = it
        layoutParams = params
    }
}

fun View.setTopMargin(topMargin: Int) {
    val params = this.layoutParams
    topMargin.let {
        (params as ViewGroup.MarginLayoutParams).topMargin = it
        layoutParams = params
    }
}

fun View.setBottomMargin(bottomMargin: Int) {
    val params = this.layoutParams
    bottomMargin.let {
        (params as ViewGroup.MarginLayoutParams).bottomMargin = it
        layoutParams = params
    }
}

/**
 * color is a color resource id, resolved through the view's context, not a color value.
 */
fun View.setBackgroundColorRes(color: Int) {
    this.setBackgroundColor(ContextCompat.getColor(context, color))
}
