/*
 * Bottom sheet whose single button navigates back, closing the sheet. It injects nothing and keeps
 * no state beyond its binding.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.buyAgain

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.navigateBack
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetReorderErrorBinding
import app.viewbinding.viewBinding

internal class ReorderErrorSheet : BaseBottomSheetFragment(R.layout.sheet_reorder_error) {

    private val binding by viewBinding(SheetReorderErrorBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is used only after super runs, once the view exists.
        super.onViewCreated(view, savedInstanceState)

        binding.reorderButton.setOnClickListener {
            navigateBack()
        }
    }
}
