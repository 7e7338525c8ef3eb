/*
 * Shows an information sheet from the offline transactions layout. Its OK button is its only
 * action and navigates up through DeepLinkNavigation, passing the sheet as the origin.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.info

import android.os.Bundle
import android.view.View

import com.google.android.material.button.MaterialButton

import pl.normerix.app.R
import pl.normerix.app.helpers.DeepLinkNavigation
import pl.normerix.app.presentation.common.views.sheet.BaseSheet

internal class OfflineTransactionsInfoSheet : BaseSheet(R.layout.sheet_offline_transactions_info) {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView()) {
            // Inside with() plain this is the View, so the qualified
            // this@OfflineTransactionsInfoSheet is needed to pass the sheet itself.
            findViewById<MaterialButton>(R.id.okButton).setOnClickListener { DeepLinkNavigation.navigateUp(this@OfflineTransactionsInfoSheet) }
        }
    }
}
