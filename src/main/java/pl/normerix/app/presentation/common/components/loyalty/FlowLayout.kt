package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Places children left to right and wraps when the next child would pass the right padding edge.
 * onLayout centres each child vertically within its line using the heights onMeasure cached.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Max allowed width.
     */
    private var mMaxWidth: Int = 0

    /**
     * Caches the height of each line.
     * The number of elements is the number of lines.
     */
    private val lineHeights: ArrayList<Int>

    init {
        this.lineHeights = arrayListOf()
        this.mMaxWidth = Integer.MAX_VALUE
    }

    /**
     * Needs lineHeights from the latest onMeasure. Children are measured again here with AT_MOST
     * bounds equal to the content area.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x: Int
        var y = paddingTop
        var lineNumber = 0
        val accumulatedWidth = paddingLeft
        val right = measuredWidth - paddingRight
        val bottom = measuredHeight - paddingBottom
        val maxWidth = right - accumulatedWidth
        val maxHeight = bottom - y
        x = accumulatedWidth
        var lineHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }

            val maxWidthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
            val maxHeightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            child.measure(maxWidthSpec, maxHeightSpec)

            val childMeasuredWidth = child.measuredWidth
            val childMeasuredHeight = child.measuredHeight

            // The check uses >, so a child ending exactly at the edge stays. Example: right 300,
            // x 200, width 100 gives 300 > 300 as false, so the child stays on the line.
            if (x + childMeasuredWidth > right) {
                x = accumulatedWidth
                y += lineHeight
                ++lineNumber
                lineHeight = 0
            }
            // center the child vertically within its line
            val cachedLineHeight = lineHeights.getOrNull(lineNumber)
            // Example: a cached line height of 48 and a child of 32 give an offset of (48 - 32) /
            // 2 = 8. With no cached entry the offset is 0.
            val topOffset = ((cachedLineHeight ?: childMeasuredHeight) - childMeasuredHeight) / 2

            child.layout(
                x,
                y + topOffset,
                x + childMeasuredWidth,
                y + childMeasuredHeight + topOffset,
            )

            if (lineHeight < childMeasuredHeight) {
                lineHeight = childMeasuredHeight
            }

            // offset the x position for the next view

            x += childMeasuredWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getting measured width of parent container
        mMaxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        var maxWidth = 0
        var height = 0

        val childCount = childCount

        var lineWidth = mMaxWidth
        var lineHeight = 0
        var lineNumber = 0
        var childState = 0
        for (i in 0 until childCount) {
            // iterate through each child
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            maxWidth = max(maxWidth, child.measuredWidth)
            child.measuredWidth
            lineHeight = max(lineHeight, child.measuredHeight)

            // Each pass overwrites the entry for the current line with that line's running maximum
            // height. The list only ever grows.
            if (lineNumber >= lineHeights.size) {
                // adding new line dimension
                lineHeights.add(lineNumber, lineHeight)
            } else {
                // replacing previous line dimension
                lineHeights[lineNumber] = lineHeight
            }
            // lineWidth is the space left on the line. Example: mMaxWidth 300 with children 120,
            // 120, 120 leaves 180, then 60. The third child (120 > 60) starts a line with 180
            // left.
            if (child.measuredWidth > lineWidth) {
                //end line reached
                lineWidth = mMaxWidth - child.measuredWidth
                height += lineHeight
                lineHeight = 0
                lineNumber++
            } else {
                // line still have space
                lineWidth -= child.measuredWidth
                height = max(height, child.measuredHeight)
            }
            // Merges the children's too-small flags so resolveSizeAndState can report them.
            childState = View.combineMeasuredStates(childState, child.measuredState)
        }
        // getting the final height of View
        height = max(height, suggestedMinimumHeight) + paddingTop + paddingBottom

        // getting the final dimension
        val dimension = View.resolveSizeAndState(
            max(maxWidth, suggestedMinimumWidth) + paddingStart + paddingEnd, widthMeasureSpec, childState,
        )
        // Height flags must sit in the height bits, hence the shift by
        // MEASURED_HEIGHT_STATE_SHIFT.
        val h = View.resolveSizeAndState(
            height, heightMeasureSpec, childState shl View.MEASURED_HEIGHT_STATE_SHIFT,
        )
        setMeasuredDimension(dimension, h)
    }
}
