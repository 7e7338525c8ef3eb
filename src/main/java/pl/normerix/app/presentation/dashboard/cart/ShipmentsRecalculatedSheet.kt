/*
 * Bottom sheet whose only button closes the hosting activity with result code 6, rather than just
 * dismissing the sheet.
 */
package pl.normerix.app.presentation.dashboard.cart

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.viewbinding.viewBinding
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetShipmentsRecalculatedBinding

class ShipmentsRecalculatedSheet : BaseBottomSheetFragment(R.layout.sheet_shipments_recalculated) {
    private val binding by viewBinding(SheetShipmentsRecalculatedBinding::bind)

    private fun closeWithResult() {
        requireActivity().apply {
            // The result is set before finish so the calling screen receives it.
            setResult(6)
            finish()
        }
    }

    private fun bindClickListeners() {
        binding.button.setOnClickListener { closeWithResult() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
    }
}
