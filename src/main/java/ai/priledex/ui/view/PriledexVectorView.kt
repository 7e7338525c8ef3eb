/*
 * Draws a solid or gradient fill clipped to the shape of a vector drawable resource, which it
 * reads straight from the resource XML. parseVectorResource turns the XML into a VectorModel
 * holding the intrinsic size, the viewport and the joined path data. fitPathToView then scales a
 * copy of that path into the view. onSizeChanged recomputes the padded bounds, the fitted path and
 * the fill paint, and onDraw clips to the fitted path and fills the bounds.
 * setVectorDrawableResourceId, or the vectorDrawable attribute, starts this chain, and scaleType
 * decides how large the shape is drawn inside the padding.
 */
package ai.priledex.ui.view

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.flow.CallbackObservable
import app.flow.observeChanges
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser
import sdk.ErrorLogger
import pl.normerix.app.R
import app.ui.FillColorType
import app.ui.GradientFillType
import app.ui.ScaleMode
import app.ui.FillColor
import app.ui.VectorModel
import app.ui.VectorViewRefresher
import util.PaintUtils
import utils.resolve
import utils.toPixels
import kotlin.math.min

@Suppress("MemberVisibilityCanBePrivate")
class PriledexVectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Padded content rectangle, set in onSizeChanged only once a model exists; while it is null,
     * onDraw fills nothing.
     */
    internal var bounds: RectF? = null

    /**
     * Rebuilt whenever the size or the fill changes, because a gradient paint is created for the
     * current draw size.
     */
    private var fillPaint: Paint? = null

    internal var vectorModel: VectorModel? = null

    private val paintUtils: PaintUtils by lazy { PaintUtils() }

    /**
     * This is declared above the init block so the delegate exists before readAttributes assigns
     * scaleType; Kotlin runs property initialisers and init blocks in source order.
     */
    private val scaleTypeDelegate: CallbackObservable =
        observeChanges(VectorViewRefresher(this))
    var scaleType: ScaleMode by scaleTypeDelegate

    init {
        readAttributes(attrs)
    }

    /**
     * Walks the XML events once. The vector tag supplies size and viewport, and every path tag
     * appends its pathData to one string. A later fillColor overwrites an earlier one, so the last
     * path's colour wins. Sizes stay zero when an attribute is absent, and the colour starts as
     * resolved black.
     */
    fun parseVectorResource(resId: Int) {
        @ColorInt var fillColor: Int = 0
        var width = 0.0f
        var height = 0.0f
        var viewportWidth = 0.0f
        var viewportHeight = 0.0f
        var pathData = ""

        context.run {
            fillColor = resolve(android.R.color.black)

            resources.getXml(resId).use { xml ->
                var eventType = xml.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val tag = xml.name
                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            when (tag) {
                                "vector" -> {
                                    xml.findAttributeIndex("width")?.let {
                                        val attributeValue = xml.getAttributeValue(it)
                                        // Letters are dropped so a unit suffix does not break
                                        // toFloat: "24dp" becomes "24". The value is then cut to
                                        // an Int, so "24.5dp" gives 24 before toPixels.
                                        val digitsOnly = StringBuilder()
                                        for (lookup in attributeValue) {
                                            if (!Character.isLetter(lookup)) {
                                                digitsOnly.append(lookup)
                                            }
                                        }
                                        width = digitsOnly.toString().toFloat().toInt()
                                            .toPixels()
                                    }
                                    xml.findAttributeIndex("height")?.let {
                                        val attributeValue = xml.getAttributeValue(it)
                                        val digitsOnly = StringBuilder()
                                        for (lookup in attributeValue) {
                                            if (!Character.isLetter(lookup)) {
                                                digitsOnly.append(lookup)
                                            }
                                        }
                                        height = digitsOnly.toString().toFloat().toInt()
                                            .toPixels()
                                    }
                                    xml.findAttributeIndex("viewportWidth")?.let {
                                        val attributeValue = xml.getAttributeValue(it)
                                        val digitsOnly = StringBuilder()
                                        for (lookup in attributeValue) {
                                            if (!Character.isLetter(lookup)) {
                                                digitsOnly.append(lookup)
                                            }
                                        }
                                        // Viewport values are only truncated, with no pixel
                                        // conversion: "24.5" becomes 24f.
                                        viewportWidth = digitsOnly.toString().toFloat().toInt()
                                            .toFloat()
                                    }
                                    xml.findAttributeIndex("viewportHeight")?.let {
                                        val attributeValue = xml.getAttributeValue(it)
                                        val digitsOnly = StringBuilder()
                                        for (lookup in attributeValue) {
                                            if (!Character.isLetter(lookup)) {
                                                digitsOnly.append(lookup)
                                            }
                                        }
                                        viewportHeight = digitsOnly.toString().toFloat().toInt()
                                            .toFloat()
                                    }
                                }
                                "path" -> {
                                    xml.findAttributeIndex("pathData")?.let {
                                        val originalData = xml.getAttributeValue(it)
                                        // The strings are joined with nothing between them and
                                        // parsed once below as a single path.
                                        pathData += originalData
                                    }
                                    // fillColor
                                    xml.findAttributeIndex("fillColor")?.let {
                                        val svgFillColorString = xml.getAttributeValue(it)
                                        // A colour resource or theme attribute is no hex literal:
                                        // the theme resolves it, as it does for a layout's views.
                                        if (!svgFillColorString.startsWith("#")) {
                                            // The colour found so far is the fallback when the
                                            // attribute yields none, and return@let skips the hex
                                            // parse below.
                                            fillColor = obtainStyledAttributes(xml, intArrayOf(android.R.attr.fillColor))
                                                .run { getColor(0, fillColor).also { recycle() } }
                                            return@let
                                        }
                                        // Color.parseColor accepts only #RRGGBB and #AARRGGBB, so
                                        // a short form such as #FFF throws here.
                                        fillColor = Color.parseColor(svgFillColorString)
                                    }
                                }
                            }
                        }
                    }
                    eventType = xml.next()
                }
            }
        }
        // This Path stays the untouched source that fitPathToView copies on every fit; scaledPath,
        // which onDraw needs, comes from that copy.
        val path = PathParser.createPathFromPathData(pathData)
        vectorModel = VectorModel(
            width,
            height,
            viewportWidth,
            viewportHeight,
            pathData,
            path,
            null,
            FillColorType(fillColor)
        )
        // The intrinsic size becomes the minimum size, which onMeasure reads back through the
        // suggested minimums.
        setMinimumWidth(width.toInt())
        setMinimumHeight(height.toInt())
    }

    /**
     * Returns the width the shape is scaled to. CENTER keeps the model's default width,
     * CENTER_INSIDE takes the smaller of that width and the space inside the padding, and
     * FIT_CENTER takes the inner space. Example: default width 96 in a 200 px view padded 10 each
     * side, so the inner space is 180; CENTER and CENTER_INSIDE give 96, FIT_CENTER gives 180.
     * Returns 0 without a model.
     */
    private fun getVectorDrawableDrawWidth(): Float {
        vectorModel?.run {
            val widthPx = defaultWidthPx
            val sizeForWidth = getMeasuredWidthMinusPaddings()
            return when (scaleType) {
                ScaleMode.CENTER -> widthPx
                ScaleMode.CENTER_INSIDE -> if (sizeForWidth > widthPx) widthPx else sizeForWidth
                ScaleMode.FIT_CENTER -> sizeForWidth
            }
        }
        return 0f
    }

    /**
     * Same three rules as the width, using top and bottom padding.
     */
    private fun getVectorDrawableDrawHeight(): Float {
        vectorModel?.run {
            val heightPx = defaultHeightPx
            val sizeForHeight = getMeasuredHeightMinusPaddings()
            return when (scaleType) {
                ScaleMode.CENTER -> heightPx
                ScaleMode.CENTER_INSIDE -> if (sizeForHeight > heightPx) heightPx else sizeForHeight
                ScaleMode.FIT_CENTER -> sizeForHeight
            }
        }
        return 0f
    }

    /**
     * Runs from init, before any measure pass. A missing or unknown vectorScaleType ends in
     * FIT_CENTER, because the -1 default falls to else. A vectorDrawable reference loads the shape
     * at once. The typed array is recycled even if loading throws.
     */
    fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PriledexVectorView,
            0, 0
        )
            .apply {
                try {
                    getInt(R.styleable.PriledexVectorView_vectorScaleType, -1)
                        .let {
                            scaleType = when (it) {
                                0 -> ScaleMode.CENTER
                                1 -> ScaleMode.CENTER_INSIDE
                                else -> ScaleMode.FIT_CENTER
                            }
                        }
                    getResourceId(R.styleable.PriledexVectorView_vectorDrawable, -1)
                        .takeIf { it != -1 }
                        ?.run {
                            setVectorDrawableResourceId(this)
                        }
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Works on a fresh copy of the unscaled path, so repeated fits never compound. It moves the
     * viewport centre onto the centre of the full measured view (padding included), then scales
     * uniformly about that point by the smaller ratio. Example: 200x100 view, 24x24 viewport,
     * FIT_CENTER, no padding: dx = 88, dy = 38, scale = min(200/24, 100/24) ≈ 4.17, so the shape
     * ends up 100 px square and centred.
     */
    fun fitPathToView() {
        vectorModel?.let {
            val resultingPath = Path(it.path)

            val widthTargetPx = getVectorDrawableDrawWidth()
            val widthView = measuredWidth.toFloat()
            val heightTargetPx = getVectorDrawableDrawHeight()
            val heightView = measuredHeight.toFloat()

            val matrix = Matrix()
            val viewPortWidth =
                vectorModel?.viewPortWidth ?: error("vectorModel needed to correctly create path")
            val viewPortHeight = vectorModel!!.viewPortHeight

            val centerView = widthView / 2f to heightView / 2f
            val centerPath = viewPortWidth / 2f to viewPortHeight / 2f

            val dx = centerView.first - centerPath.first
            val dy = centerView.second - centerPath.second

            matrix.postTranslate(dx, dy)

            val scaleWidth = min(
                widthTargetPx / viewPortWidth,
                heightTargetPx / viewPortHeight
            )
            val scaleHeight = scaleWidth

            // scale
            matrix.postScale(scaleWidth, scaleHeight, centerView.first, centerView.second)

            resultingPath.transform(matrix)
            vectorModel = it.copy(scaledPath = resultingPath)
        }
    }

    /**
     * The paint shows only inside the clip, so the shape appears in the chosen colour or gradient.
     * scaledPath must have been set by fitPathToView after the model was assigned. Restoring to
     * the saved count removes the clip.
     */
    override fun onDraw(canvas: Canvas) {
        vectorModel?.let {
            val checkpoint = canvas.save()

            canvas.clipPath(it.scaledPath!!)

            bounds
                ?.let { rectF ->
                    fillPaint?.let { canvas.drawRect(rectF, it) }
                }

            canvas.restoreToCount(checkpoint)
        }
    }

    /**
     * The wanted size is the minimum size plus padding. EXACTLY keeps the given size, AT_MOST caps
     * the wanted size at the given size, and any other mode takes the wanted size. Example: a 96
     * px minimum with 8 px padding on each side wants 112; under AT_MOST 80 the result is 80 and a
     * warning is logged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth.plus(paddingLeft).plus(paddingRight)
        val desiredHeight = suggestedMinimumHeight.plus(paddingTop).plus(paddingBottom)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var finalWidth: Int = MeasureSpec.getSize(widthMeasureSpec)

        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                // Must be this size
            }
            MeasureSpec.AT_MOST -> {
                // Can't be bigger than...
                finalWidth = min(desiredWidth, finalWidth)
            }
            else -> {
                // Be whatever you want
                finalWidth = desiredWidth
            }
        }
        if (finalWidth < desiredWidth) {
            ErrorLogger.instance.log("View is too small, content might get cut")
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var finalHeight: Int = MeasureSpec.getSize(heightMeasureSpec)

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                // Must be this size
            }
            MeasureSpec.AT_MOST -> {
                // Can't be bigger than...
                finalHeight = min(desiredHeight, finalHeight)
            }
            else -> {
                // Be whatever you want
                finalHeight = desiredHeight
            }
        }
        if (finalHeight < desiredHeight) {
            ErrorLogger.instance.log("View is too small, content might get cut")
        }
        setMeasuredDimension(finalWidth, finalHeight)
    }

    /**
     * Measured sizes are final when this runs, so bounds, the fitted path and the paint are all
     * redone for the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        vectorModel
            ?.let {
                bounds = RectF(
                    0f + paddingLeft,
                    0f + paddingTop,
                    measuredWidth.toFloat() - paddingRight,
                    measuredHeight.toFloat() - paddingBottom
                )
            }
        fitPathToView()
        vectorModel
            ?.run {
                fillPaint =
                    when (colorType) {
                        is GradientFillType -> paintUtils.createGradientPaint(
                            colorType,
                            getVectorDrawableDrawWidth(),
                            getVectorDrawableDrawHeight()
                        )
                        is FillColorType -> Paint().apply { color = colorType.color }
                    }
            }
    }

    /**
     * Without a model the copy stays null, the old paint is kept and only a redraw follows. The
     * gradient is sized from the current draw size, and onSizeChanged rebuilds it after a resize.
     */
    fun setFillColorType(fillColorType: FillColor) {
        vectorModel = vectorModel?.copy(colorType = fillColorType)
        vectorModel
            ?.run {
                fillPaint =
                    when (colorType) {
                        is GradientFillType -> paintUtils.createGradientPaint(
                            colorType,
                            getVectorDrawableDrawWidth(),
                            getVectorDrawableDrawHeight()
                        )
                        is FillColorType -> Paint().apply { color = colorType.color }
                    }
            }
        invalidate()
    }

    /**
     * This can go below zero when the padding exceeds the measured size.
     */
    private fun getMeasuredHeightMinusPaddings() =
        measuredHeight.minus(paddingTop).minus(paddingBottom).toFloat()

    private fun getMeasuredWidthMinusPaddings() =
        measuredWidth.minus(paddingStart).minus(paddingEnd).toFloat()

    /**
     * Method for easily setting a Vector Drawable Resource
     *
     * @param resId int id of the Vector Drawable xml resource
     */
    fun setVectorDrawableResourceId(@DrawableRes resId: Int) {
        parseVectorResource(resId)
        fitPathToView()
        requestLayout()
        // A view that is already laid out may keep its size after requestLayout, in which case the
        // framework skips onSizeChanged. Calling it here rebuilds the bounds, the fit and the
        // paint for the new shape.
        if (isLaidOut) onSizeChanged(width, height, width, height)
        invalidate()
    }

    companion object {
        /**
         * Linear search by attribute name. The first match wins, and null means the attribute is
         * absent, which leaves the caller's default in place.
         */
        private fun XmlResourceParser.findAttributeIndex(attrName: String) =
            (0 until attributeCount)
                .find { getAttributeName(it) == attrName }
    }
}
