/*
 * Shows a titled, vertically spaced list of compact product items. initialize must run first: it
 * builds the adapter from the caller's callbacks, attaches spacing and the adapter to the
 * recycler, and sets the header. setProducts then supplies the items and hides the whole view when
 * there are none.
 */
package pl.normerix.app.presentation.common.components.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.products.ProductCompactAdapter
import app.recycler.VerticalSpacingItemDecoration
import app.ui.extensions.replaceItemDecoration
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.ListProductsCompactBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

class ProductsCompactList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding = ListProductsCompactBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
        /* attachToParent = */ true,
    )

    /**
     * This is assigned only in initialize, so calling setProducts before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: ProductCompactAdapter

    fun initialize(
        title: String,
        productSelected: (ProductDetails) -> Unit,
        addToCartAction: (ProductDetails) -> Unit,
        onOmnibusEvent: (OmnibusEvent) -> Unit,
        onSupplierClicked: (String?, ProductOfferSource) -> Unit
    ) {
        listAdapter = ProductCompactAdapter(
            selectedAction = productSelected,
            addToCartAction = addToCartAction,
            onOmnibusEvent = onOmnibusEvent,
            onSupplierClicked = onSupplierClicked,
        )

        binding.list.run {
            replaceItemDecoration(
                itemDecoration = VerticalSpacingItemDecoration(
                    context = this.context,
                    spacingResId = R.dimen.product_list_item_y_spacing,
                )
            )
            adapter = listAdapter
        }

        binding.header.setHeaderText(title)
    }

    fun setProducts(products: List<ProductDetails>) {
        // An empty list hides this view, but the empty list is still passed to the adapter.
        setVisible(products.isNotEmpty())
        listAdapter.setItems(products)
    }

    /**
     * This changes the title after initialize without rebuilding the adapter.
     */
    fun setHeaderText(title: String) {
        binding.header.setHeaderText(title)
    }
}
