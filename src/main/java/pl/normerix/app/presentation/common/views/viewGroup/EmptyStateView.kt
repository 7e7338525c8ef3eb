/*
 * Shows a hidden-by-default empty-state panel with a header, subtitle, icon and button, filled by
 * one of three setup methods. Each setup sets the visibility of every child explicitly, so
 * switching from one state to another leaves no leftover parts. The promotions and reviews setups
 * reveal the panel themselves. The button's listener is dropped when the view leaves the window.
 */
package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import pl.normerix.app.R
import pl.normerix.app.ViewIds
import app.ui.extensions.hide
import app.ui.extensions.show

class EmptyStateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_empty_state, this)
        // The no-op listener makes the panel clickable, so touches stop here rather than passing
        // to views underneath.
        setOnClickListener(NoOpClickListener)
        hide()
    }

    private object NoOpClickListener : OnClickListener {
        override fun onClick(v: View) = Unit
    }

    /**
     * Unlike the other setups, this one leaves the panel's own visibility unchanged, so the caller
     * must show it.
     */
    fun setupEmptyProductsState(query: String?) {
        findViewById<TextView>(ViewIds.headerText).apply {
            text = context.getString(R.string.empty_search_header, query)
        }
        findViewById<TextView>(ViewIds.subtitleText).hide()
        findViewById<ImageView>(ViewIds.iconImage).hide()
        findViewById<MaterialButton>(ViewIds.button).hide()
    }

    /**
     * The subtitle, icon and button are all shown again here because an earlier setup may have
     * hidden them.
     */
    fun setupPromotionsState(action: () -> Unit) {
        findViewById<TextView>(ViewIds.headerText).apply {
            setText(R.string.empty_orders_header)
        }
        findViewById<TextView>(ViewIds.subtitleText).apply {
            setText(R.string.empty_orders_subtitle)
            show()
        }
        findViewById<ImageView>(ViewIds.iconImage).apply {
            setImageResource(R.drawable.img_common_empty)
            show()
        }
        findViewById<MaterialButton>(ViewIds.button).apply {
            setOnClickListener(ActionClickListener(action))
            setText(R.string.see_promotions)
            show()
        }

        show()
    }

    /**
     * Only the header and subtitle stay visible; the icon and button are hidden.
     */
    fun showReviewsEmpty() {
        findViewById<TextView>(ViewIds.headerText).apply {
            setText(R.string.empty_reviews_header)
        }
        findViewById<TextView>(ViewIds.subtitleText).apply {
            setText(R.string.empty_reviews_subtitle)
            show()
        }
        findViewById<ImageView>(ViewIds.iconImage).apply {
            hide()
        }
        findViewById<MaterialButton>(ViewIds.button).apply {
            hide()
        }

        show()
    }

    /**
     * Clearing the listener stops the button from keeping the caller's lambda after detach. After
     * reattaching, the button does nothing until setupPromotionsState runs again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<MaterialButton>(ViewIds.button).setOnClickListener(null)
    }

    /**
     * Turns the promotions lambda into a listener, ignoring the clicked view.
     */
    private class ActionClickListener(private val action: () -> Unit) : OnClickListener {
        override fun onClick(v: View?) = action()
    }
}
