/*
 * Draws a horizontal row of rounded dots that follows a pager: the dot at the current position is
 * widened and given the selected colour, and the others keep the base size and colour. Each dot
 * view sits as a child of an inner LinearLayout and, in the same order, in the dots list, which
 * every other method indexes. Pager events arrive through the listener from
 * createPageChangeListener. Scroll events stretch and blend the current and next dots, and page
 * selection resets widths and colours. setDotsCount and a restore of saved state rebuild the whole
 * row and put the selection back at index 0.
 */
package pl.normerix.app.presentation.common.components.indicator

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.tbuonomo.viewpagerdotsindicator.DotsGradientDrawable
import com.tbuonomo.viewpagerdotsindicator.PageChangeListener
import pl.normerix.app.R
import app.attrs.StyleableAttrIds

class CyclicDotIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    private val argbEvaluator = ArgbEvaluator()
    private val container = LinearLayout(context)
    private val dots = ArrayList<ImageView>()
    private var dotsCount: Int = 0
    private var looped: Boolean = false
    /**
     * Index into dots of the dot drawn as selected; scroll and selection events set it, and
     * rebuild resets it to 0.
     */
    private var selectedIndex = 0
    private var dotSize: Float = dpToPx(16f)
    /**
     * Computed once from the default dotSize, so a dotSize attribute on its own does not change
     * it: the 16dp default gives 8dp even if the attribute later sets the size to 24dp.
     */
    private var cornerRadius: Float = dotSize / 2f
    private var dotsColor = Color.CYAN
    private var selectedDotColor: Int = 0
    private var dotMargin: Float = dpToPx(8f)
    private var scaleFactor = 1f
    private var animationEnabled = true

    private var elevation = 0f

    init {
        container.orientation = LinearLayout.HORIZONTAL
        addView(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        scaleFactor = 2.5f
        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(this, StyleableAttrIds.CyclicDotIndicator)
            // Both colour setters call updateColors, which does nothing here because no dots exist
            // yet.
            setSelectedDotColor(typedArray.getColor(10, Color.CYAN))
            scaleFactor = typedArray.getFloat(8, 2.5f)

            // values below 1.0 are clamped to 1.0
            if (scaleFactor < 1) {
                scaleFactor = 1f
            }

            looped = typedArray.getBoolean(9, false)
            elevation = 0f
            setDotsColor(typedArray.getColor(2, Color.CYAN))

            dotSize = typedArray.getDimension(4,
                    dotSize)
            cornerRadius = typedArray.getDimension(3,
                    cornerRadius)
            dotMargin = typedArray.getDimension(5,
                    dotMargin)
            animationEnabled = typedArray.getBoolean(1, true)

            typedArray.recycle()
        }
        if (isInEditMode) {
            addDots(5)
            rebuild()
        }
    }

    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    private fun addDots(count: Int) {
        repeat(count) {
            addDot(it)
        }
    }

    private fun addDot(index: Int) {
        val dotLayout = LayoutInflater.from(context).inflate(2131492986, this, false)
        val dot = dotLayout.findViewById<ImageView>(R.id.dot)
        // LayoutParams here is FrameLayout's, so the inflated layout must give the dot params of
        // that type; width and height become dotSize truncated to whole pixels.
        val params = dot.layoutParams as LayoutParams
        dotLayout.layoutDirection = LAYOUT_DIRECTION_LTR
        params.width = dotSize.toInt()
        params.height = dotSize.toInt()
        params.setMargins(dotMargin.toInt(), 0, dotMargin.toInt(), 0)
        val drawable = DotsGradientDrawable()
        drawable.cornerRadius = cornerRadius
        if (isInEditMode) {
            drawable.setColor(if (index == 0) selectedDotColor else dotsColor)
        } else {
            drawable.setColor(if (selectedIndex == index) selectedDotColor else dotsColor)
        }
        dot.background = drawable
        // Padding grows with elevation, 0.8 times on the sides and twice on top and bottom; with
        // elevation at 0 every padding comes to 0.
        dotLayout.setPadding((elevation * .8f).toInt(), dotLayout.paddingTop, (elevation * .8f).toInt(), dotLayout.paddingBottom)
        dotLayout.setPadding(dotLayout.paddingLeft, (elevation * 2).toInt(), dotLayout.paddingRight, (elevation * 2).toInt())
        dot.elevation = elevation
        // Adding to the list and the container together keeps each list index equal to the child's
        // position in the row.
        dots.add(dot)
        container.addView(dotLayout)
    }

    /**
     * Widths change linearly with positionOffset: with dotSize 32px and scaleFactor 2.5, offset 0
     * gives the current dot 32 + 1.5*32 = 80px and the next one 32px, and offset 0.5 gives both
     * 56px.
     */
    private fun updatePageScroll(position: Int, nextPosition: Int, positionOffset: Float) {
        selectedIndex = position
        val selectedDot = dots[position]
        val expandedWidth = dotSize + ((scaleFactor - 1) * dotSize * (1 - positionOffset))
        selectedDot.setWidth(expandedWidth.toInt())

        // The last dot has no next one, so it only changes width.
        if (nextPosition.isValidIndexOf(dots)) {
            val nextSelectedDot = dots[nextPosition]
            val expandedWidthNext = dotSize + ((scaleFactor - 1) * dotSize * positionOffset)
            nextSelectedDot.setWidth(expandedWidthNext.toInt())

            val selectedBackground = selectedDot.background as DotsGradientDrawable
            val nextSelectedBackground = nextSelectedDot.background as DotsGradientDrawable

            // As offset goes from 0 to 1, the current dot fades from selectedDotColor to dotsColor
            // and the next dot fades the other way; when the two colours are equal there is
            // nothing to blend.
            if (selectedDotColor != dotsColor) {
                val nextColor = argbEvaluator.evaluate(positionOffset, selectedDotColor,
                        dotsColor) as Int
                val prevColor = argbEvaluator.evaluate(positionOffset, dotsColor,
                        selectedDotColor) as Int
                nextSelectedBackground.setColor(prevColor)
                selectedBackground.setColor(nextColor)
                selectedBackground.setColor(nextColor)
            }
        }
        invalidate()
    }

    /**
     * Every dot, the selected one included, returns to the base width, and colours are redrawn for
     * the new index; the widened shape comes back only with the next scroll callback.
     */
    private fun selectDot(index: Int) {
        val dot = dots[index]
        selectedIndex = index
        resizeDots()
        dot.setWidth(dotSize.toInt())
        updateColors()
    }

    /**
     * The listener reports dots.size as the page count and passes scroll and selection callbacks
     * to updatePageScroll and selectDot, which index dots directly, so positions must lie inside
     * the row.
     */
    fun createPageChangeListener(): PageChangeListener {
        return object : PageChangeListener() {
            override fun getCount(): Int {
                return dots.size
            }

            override fun onPageScrolled(position: Int, nextPosition: Int,
                    positionOffset: Float) {
                updatePageScroll(position, nextPosition, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                selectDot(position)
            }
        }
    }

    fun getDotsColor(): Int = this.dotsColor

    fun getSelectedDotColor(): Int = this.selectedDotColor

    fun setSelectedDotColor(selectedDotColor: Int) {
        this.selectedDotColor = selectedDotColor
        updateColors()
    }

    fun setDotsCount(dotsCount: Int) {
        this.dotsCount = dotsCount
        rebuild()
    }

    fun setDotsColor(dotsColor: Int) {
        this.dotsColor = dotsColor
        updateColors()
    }

    /**
     * Checks validity of index.
     *
     * @return true if the index is non-negative and less than the list size.
     */
    private fun Int.isValidIndexOf(list: ArrayList<*>) = this in 0 until list.size

    /**
     * Changes the view's current layout params in place, so the view must already have them, then
     * asks for a new layout pass.
     */
    private fun View.setWidth(width: Int) {
        layoutParams.width = width
        requestLayout()
    }

    private fun updateDotAppearance(index: Int) {
        val dot = dots[index]
        val background = dot.background as? DotsGradientDrawable
        background?.let {
            // With looped set, every dot before the selected one also takes the selected colour:
            // selectedIndex 2 colours dots 0, 1 and 2.
            if (index == selectedIndex || looped && index < selectedIndex) {
                (background).setColor(selectedDotColor)
            } else {
                (background).setColor(dotsColor)
            }
        }
        dot.background = background
        dot.invalidate()
    }

    /**
     * The dots must exist before colours and widths are applied; the final call at offset 0 widens
     * dot 0 to scaleFactor times dotSize and gives dot 1, if there is one, the base colour.
     */
    private fun rebuild() {
        selectedIndex = 0
        recreateDots()
        updateColors()
        resizeDots()
        if (dots.isNotEmpty()) {
            updatePageScroll(0, 1, 0f)
        }
    }

    private fun updateColors() {
        repeat(dots.size) {
            updateDotAppearance(it)
        }
    }

    private fun recreateDots() {
        removeDots()
        addDots(dotsCount)
    }

    private fun resizeDots() {
        dots.forEach {
            it.setWidth(dotSize.toInt())
        }
    }

    private fun removeDots() {
        container.removeAllViews()
        dots.clear()
    }

    companion object {}

    /**
     * Rebuilds the dots once the saved state has been restored.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Posting puts the rebuild after the current restore pass, and the rebuild moves the
        // selection back to dot 0.
        post {
            rebuild()
        }
    }
}
