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
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.ListProductsCompactBinding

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
     * Set only in initialize. Calling setProducts first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: ProductCompactAdapter

    fun initialize(
        title: String,
        productSelected: (BuyProduct) -> Unit,
        addToCartAction: (BuyProduct) -> Unit,
        onOmnibusEvent: (ProductOmnibusEvent) -> Unit,
        onSupplierClicked: (String?, ProductOfferSource) -> Unit
    ) {
        listAdapter = ProductCompactAdapter(
            productSelected = productSelected,
            addToBag = addToCartAction,
            onOmnibusEvent = onOmnibusEvent,
            onSupplierClicked = onSupplierClicked,
        )

        binding.list.run {
            replaceItemDecoration(
                decor = VerticalSpacingItemDecoration(
                    context = this.context,
                    spacingRes = R.dimen.product_list_item_y_spacing,
                )
            )
            adapter = listAdapter
        }

        // The title is applied once here. Use setHeaderText to change it later.
        binding.header.setHeaderText(title)
    }

    fun setProducts(products: List<BuyProduct>) {
        // An empty list hides the whole component. The adapter still receives it, so old items are
        // cleared too.
        setVisible(products.isNotEmpty())
        listAdapter.setItems(products)
    }

    fun setHeaderText(title: String) {
        binding.header.setHeaderText(title)
    }
}
