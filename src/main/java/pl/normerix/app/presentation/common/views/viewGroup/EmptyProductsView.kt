package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.normerix.app.databinding.LayoutEmptyProductsViewBinding

/**
 * Shown instead of a product list that has no products.
 */
class EmptyProductsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutEmptyProductsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
