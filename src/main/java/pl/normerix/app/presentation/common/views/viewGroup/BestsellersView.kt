/*
 * Shows a hidden-by-default panel with a header, a progress bar and a product list, used for an
 * empty wish list or an empty search. After construction, callers pick a show method to fill the
 * header and reveal the panel. They wire the list through setAdapter and toggle loading with
 * setProgressVisible.
 */
package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.normerix.app.R
import pl.normerix.app.ViewIds
import pl.normerix.app.helpers.decorations.SpaceItemDecoration
import app.ui.extensions.hide
import pl.normerix.app.helpers.setDecoration
import app.ui.extensions.setVisible
import app.ui.extensions.show
import pl.normerix.app.presentation.dashboard.home.FeaturedProductsAdapter

class BestsellersView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_bestsellers_view, this)
        // Setting a listener makes the panel clickable, so taps on it are consumed instead of
        // reaching views stacked beneath it.
        setOnClickListener(NoOpClickListener)

        // The panel stays invisible until showWishListEmpty or showEmptySearch calls show().
        hide()

        // The decoration is added once here, so repeated setAdapter calls do not stack spacing.
        findViewById<RecyclerView>(ViewIds.bestsellersRecycler)
            .setDecoration(SpaceItemDecoration(resources, R.dimen.space_content, R.dimen.space_content))
    }

    /**
     * Both the label and the click action go on the same seeMoreText view. A second call replaces
     * the earlier text and listener.
     */
    fun setSeeMoreAction(text: String, onClick: () -> Unit) {
        findViewById<TextView>(ViewIds.seeMoreText).apply {
            setText(text)
        }
        findViewById<TextView>(ViewIds.seeMoreText).apply {
            setOnClickListener(ActionClickListener(onClick))
        }
    }

    fun showWishListEmpty() {
        findViewById<TextView>(ViewIds.titleText).apply {
            setText(R.string.wish_list_empty_title)
        }
        findViewById<ImageView>(ViewIds.headerImage).apply {
            setImageResource(R.drawable.ic_heart_big)
        }
        findViewById<TextView>(ViewIds.descriptionText).apply {
            setText(R.string.wish_list_empty_instruction)
        }

        show()
    }

    /**
     * The query is passed as the format argument of the header string. The image and description
     * are hidden here, and showWishListEmpty does not re-show them.
     */
    fun showEmptySearch(query: String?) {
        findViewById<TextView>(ViewIds.titleText).apply {
            text = context.getString(R.string.empty_search_header, query)
        }
        findViewById<ImageView>(ViewIds.headerImage).hide()
        findViewById<TextView>(ViewIds.descriptionText).hide()

        show()
    }

    /**
     * This only toggles the spinner; the list and header keep their current state.
     */
    fun setProgressVisible(visible: Boolean) {
        findViewById<ProgressBar>(ViewIds.bestsellersProgress).setVisible(visible)
    }

    /**
     * Assigning the adapter replaces any adapter set before.
     */
    fun setAdapter(adapter: FeaturedProductsAdapter) {
        findViewById<RecyclerView>(ViewIds.bestsellersRecycler).apply {
            this.adapter = adapter
        }
    }

    private object NoOpClickListener : OnClickListener {
        override fun onClick(v: View) = Unit
    }

    /**
     * Adapts a plain lambda to a click listener; the clicked view is ignored.
     */
    private class ActionClickListener(private val action: () -> Unit) : OnClickListener {
        override fun onClick(v: View?) = action()
    }
}
