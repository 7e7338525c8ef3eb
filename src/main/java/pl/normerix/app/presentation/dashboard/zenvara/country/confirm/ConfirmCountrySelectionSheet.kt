/*
 * Bottom sheet that asks the user to confirm a country change. The primary button stores true
 * under "countrySelectionConfirmed" as the navigation result and then closes. The secondary button
 * closes without setting any result.
 */
package pl.normerix.app.presentation.dashboard.zenvara.country.confirm

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.navigateBack
import app.ui.extensions.putNavResult
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetConfirmCountrySelectionBinding
import app.viewbinding.viewBinding

class ConfirmCountrySelectionSheet : BaseBottomSheetFragment(R.layout.sheet_confirm_country_selection) {

    private val binding by viewBinding(SheetConfirmCountrySelectionBinding::bind)

    private fun setupClickListeners() {
        binding.secondaryButton.setOnClickListener { navigateBack() }
        binding.primaryButton.setOnClickListener {
            // The result is stored before navigateBack so it is already set when the sheet leaves.
            putNavResult("countrySelectionConfirmed", true)
            navigateBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }
}
