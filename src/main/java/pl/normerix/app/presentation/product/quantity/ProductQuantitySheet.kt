/*
 * Bottom sheet that lists selectable quantities from 1 up to the maximum passed in navigation
 * arguments. Tapping one stores it in a view model scoped to the activity, shared with the screen
 * that opened the sheet, then closes the sheet.
 */
package pl.normerix.app.presentation.product.quantity

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.product.quantity.ProductQuantityAdapter
import app.product.quantity.ProductQuantitySheetArgs
import app.product.quantity.ProductQuantityViewModel
import app.ui.extensions.addDefaultDividers
import app.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetProductQuantityBinding

class ProductQuantitySheet : BaseBottomSheetFragment(R.layout.sheet_product_quantity) {

    private val args: ProductQuantitySheetArgs by navArgs()
    private val binding by viewBinding(SheetProductQuantityBinding::bind)

    private val viewModel by activityViewModel<ProductQuantityViewModel>()

    /**
     * Created with the fragment instance, not the view, and given onQuantitySelected as its click
     * callback.
     */
    private val adapter = ProductQuantityAdapter(::onQuantitySelected)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            adapter = this@ProductQuantitySheet.adapter
            addDefaultDividers()
        }
        val maxItemCount = args.maximumQuantity
        // The range is inclusive: a maximum of 3 gives [1, 2, 3], and a maximum of 0 or less gives
        // an empty list.
        val itemList: List<Int> = (1..maxItemCount).toList()
        adapter.setItems(itemList)
    }

    private fun onQuantitySelected(quantity: Int) {
        // Because the view model is scoped to the activity, the chosen value remains readable
        // after this sheet is dismissed.
        viewModel.quantity = quantity
        dismiss()
    }
}
