package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.normerix.app.databinding.LayoutEmptyProductsViewBinding

/** Shown when a product list has no products. */
class EmptyProductsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutEmptyProductsViewBinding.inflate(LayoutInflater.from(context), this, true)
}
