/*
 * Shows a bottom sheet whose only button closes it. The view binding is attached to the sheet's
 * inflated layout, and the click listener is set once the view exists.
 */
package pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.consentsComponents.sheet

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetCartMarketingSelectAtLeastOneChanelBinding
import app.viewbinding.viewBinding

class SelectAtLeastOneChannelSheet : BaseBottomSheetFragment(R.layout.sheet_cart_marketing_select_at_least_one_chanel) {

    private val binding by viewBinding(SheetCartMarketingSelectAtLeastOneChanelBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is read here, after super.onViewCreated, because the view is ready only from
        // this point.
        binding.button.setOnClickListener { onDismissClicked(it) }
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }
}
