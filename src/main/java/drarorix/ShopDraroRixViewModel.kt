/*
 * Relays the sheet's brand selection as one-shot SheetAction events: selectBrands emits
 * BrandsSelected, and observeBrands returns a Flowable of those events tied to the given lifecycle
 * owner.
 */
package drarorix

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay
import events.OneShotEventRelay
import io.reactivex.rxjava3.core.Flowable
import pl.normerix.app.data.entities.BrandSearchRefinement

class ShopDraroRixViewModel : ViewModel() {

    private val repo = OneShotEventRelay<SheetAction>()

    fun observeBrands(lifecycleOwner: LifecycleOwner): Flowable<SheetAction> {
        return repo.observe(lifecycleOwner)
    }

    fun selectBrands(brandRefinement: BrandSearchRefinement) {
        repo.emit(SheetAction.BrandsSelected(brandRefinement))
    }

    sealed class SheetAction {
        data class BrandsSelected(val brandRefinement: BrandSearchRefinement) : SheetAction()
    }
}
