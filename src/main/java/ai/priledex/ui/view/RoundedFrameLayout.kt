/*
 * A frame layout that clips its children and its own background to a rounded rectangle with a
 * separate radius for each corner. The radius setters store their values and rebuild the clip
 * path, which also becomes the view's outline. onSizeChanged records the bounds, rebuilds the path
 * and recreates the background paint for the new size. dispatchDraw then clips to the path, fills
 * the bounds with the background paint and draws the children inside that clip. The background
 * starts as a solid theme color and can be swapped for a solid or gradient fill.
 */
package ai.priledex.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import pl.normerix.app.R.attr as AttrRes
import app.ui.FillColor
import profileaddress.CornerRadiiPx
import app.ui.FillColorType
import app.ui.GradientFillType
import app.ui.PathOutlineProvider
import app.display.DimensionUtils
import util.PaintUtils
import theme.ThemeColors

open class RoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var topLeftRadius: Float = 0f
    private var topRightRadius: Float = 0f
    private var bottomLeftRadius: Float = 0f
    private var bottomRightRadius: Float = 0f
    private var cornerDrawable: GradientDrawable? = null
    private val clipWithPath = true

    private var backgroundColorType: FillColor
    private var backgroundPaint: Paint
    /**
     * Null until the first onSizeChanged; updateClipPath skips building a path while it is null.
     */
    private var bounds: RectF? = null
    private var clipPath: Path = Path().apply { close() }

    private val paintUtils by lazy {
        PaintUtils()
    }

    init {
        val fillColorType = FillColorType(
            ThemeColors.resolveColor(context, AttrRes.defaultBackgroundColor)
        )
        val paint = Paint().apply { color = fillColorType.color }
        backgroundColorType = fillColorType
        backgroundPaint = paint
        setClipChildren(true)
        setClipToOutline(true)
        setClipToPadding(true)
        applyFallbackBackground()
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        updateClipPath()
        // The paint is rebuilt here because a gradient paint depends on the view's width and
        // height. A gradient set before layout was built with the sizes measured at that time, and
        // the stored backgroundColorType lets it be recreated at the real size.
        backgroundPaint = when (backgroundColorType) {
            is GradientFillType -> paintUtils.createGradientPaint(
                backgroundColorType as GradientFillType,
                measuredWidth.toFloat(),
                measuredHeight.toFloat()
            )
            is FillColorType -> Paint().apply {
                color = (backgroundColorType as FillColorType).color
            }
        }
    }

    fun setBackgroundColorType(backgroundColorType: FillColor) {
        this.backgroundColorType = backgroundColorType
        // A new Paint is created on each call rather than the old one being edited. A gradient
        // uses the current measured size, and onSizeChanged replaces it when the size changes.
        backgroundPaint = when (backgroundColorType) {
            is GradientFillType -> paintUtils.createGradientPaint(
                backgroundColorType,
                measuredWidth.toFloat(),
                measuredHeight.toFloat()
            )
            is FillColorType -> Paint().apply { color = backgroundColorType.color }
        }
        invalidate()
    }

    fun setCornerRadiiPx(cornerRadiiPx: CornerRadiiPx) {
        topLeftRadius = cornerRadiiPx.topLeft
        topRightRadius = cornerRadiiPx.topRight
        bottomLeftRadius = cornerRadiiPx.bottomLeft
        bottomRightRadius = cornerRadiiPx.bottomRight
        updateClipPath()
        invalidate()
    }

    private fun applyFallbackBackground() {
        if (!clipWithPath) {
            cornerDrawable = GradientDrawable().apply {
                cornerRadius = DimensionUtils.dpToPx(12).toFloat()
            }
            background = cornerDrawable
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
    }

    private fun updateClipPath() {
        if (!clipWithPath) {
            return
        }
        bounds?.let { rect ->
            Path().apply {
                // The array holds an x and a y radius for each corner, in the order top-left,
                // top-right, bottom-right, bottom-left. So setCornerRadiusPx(16) yields eight
                // values of 16f.
                addRoundRect(
                    rect,
                    floatArrayOf(
                        topLeftRadius,
                        topLeftRadius,
                        topRightRadius,
                        topRightRadius,
                        bottomRightRadius,
                        bottomRightRadius,
                        bottomLeftRadius,
                        bottomLeftRadius
                    ),
                    Path.Direction.CW
                )
                // The same path drives both the outline provider, which setClipToOutline and
                // shadows use, and the canvas clip in dispatchDraw. Both therefore stay in step
                // after every radius or size change.
                outlineProvider = PathOutlineProvider(this)
                clipPath = this
            }
        }
    }

    final override fun dispatchDraw(canvas: Canvas) {
        // Restoring to this saved count keeps the clip from leaking into drawing done after this
        // view.
        val save = canvas.save()
        if (clipWithPath) {
            canvas.clipPath(clipPath)
        }
        // The background is filled before super.dispatchDraw, so it sits under the children inside
        // the same rounded clip.
        canvas.drawRect(bounds!!, backgroundPaint)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    open fun setTopLeftCornerRadius(radius: Float) {
        topLeftRadius = radius
        updateClipPath()
        invalidate()
    }

    open fun setTopRightCornerRadius(radius: Float) {
        topRightRadius = radius
        updateClipPath()
        invalidate()
    }

    open fun setBottomLeftCornerRadius(radius: Float) {
        bottomLeftRadius = radius
        updateClipPath()
        invalidate()
    }

    open fun setBottomRightCornerRadius(radius: Float) {
        bottomRightRadius = radius
        updateClipPath()
        invalidate()
    }

    fun setCornerRadiusPx(radiusPx: Int) {
        val radius = radiusPx.toFloat()
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
        // cornerDrawable is set only by applyFallbackBackground, so this line affects only that
        // background.
        cornerDrawable?.cornerRadius = radius
        updateClipPath()
        invalidate()
    }
}
