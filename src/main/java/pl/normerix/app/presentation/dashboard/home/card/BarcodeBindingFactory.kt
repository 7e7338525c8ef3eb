/*
 * Stateless singleton that turns the sheet's inflated root view into its generated barcode layout
 * binding.
 */
package pl.normerix.app.presentation.dashboard.home.card

import android.view.View
import pl.normerix.app.databinding.SheetCardBarcodeBinding

internal object BarcodeBindingFactory : (View) -> SheetCardBarcodeBinding {
    override fun invoke(view: View): SheetCardBarcodeBinding = SheetCardBarcodeBinding.bind(view)
}
