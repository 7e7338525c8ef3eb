/*
 * Shows a list of benefits in a bottom sheet. The list gets its adapter first, then the sheet
 * subscribes to the view model's state for the view's lifecycle, and only then asks the view model
 * to load. Each state sets whether the loading frame is shown, and only a Loaded state passes
 * items to the adapter.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.setVisible
import app.loyalty.ZenvaRaBenefitsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetZenvaRaBenefitsBinding
import pl.normerix.app.presentation.dashboard.zenvara.status.ZenvaRaBenefitsViewModel.State as ZenvaRaBenefitsState
import app.viewbinding.viewBinding

class ZenvaRaBenefitsSheet : BaseBottomSheetFragment(R.layout.sheet_zenva_ra_benefits) {

    private val binding by viewBinding(SheetZenvaRaBenefitsBinding::bind)
    private val viewModel by viewModel<ZenvaRaBenefitsViewModel>()
    /**
     * The adapter is a field, so it lives as long as the fragment and is attached again to each
     * new view in onViewCreated.
     */
    private val benefitsAdapter = ZenvaRaBenefitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.includeBinding.benefitsList.adapter = benefitsAdapter

        // The subscription is bound to viewLifecycleOwner and is made before loadBenefits, so
        // states that the load produces reach the handler.
        viewModel.observeState(viewLifecycleOwner).subscribe(::handleZenvaRaBenefitsState)
        viewModel.loadBenefits()
    }

    private fun handleZenvaRaBenefitsState(state: ZenvaRaBenefitsState) {
        val loadingView = binding.includeBinding.benefitsFrame

        // The frame is visible only while the state equals Loading. Any other state hides it.
        loadingView.setVisible(state == ZenvaRaBenefitsState.Loading)

        // States other than Loaded leave the adapter's current items as they are.
        if (state is ZenvaRaBenefitsState.Loaded) {
            benefitsAdapter.setItems(state.benefits)
        }
    }
}
