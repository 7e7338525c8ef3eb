/*
 * Routes each BestsellersState to handleBestsellersState on the bound ShopProductsFragment. This
 * lets the fragment method be handed over as a one-argument state consumer.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl
import app.bestsellers.BestsellersViewModel

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class HandleBestsellersStateRef(
    receiver: Any
) : FunctionReferenceImpl(1, receiver, ShopProductsFragment::class.java, "handleBestsellersState", "handleBestsellersState(Lpl/normerix/app/presentation/dashboard/favorites/BestsellersViewModel\$BestsellersState;)V", 0), (BestsellersViewModel.BestsellersState) -> Unit {
    /**
     * Invoking with a receiver that is not a ShopProductsFragment throws ClassCastException.
     */
    override fun invoke(p0: BestsellersViewModel.BestsellersState) = (receiver as ShopProductsFragment).handleBestsellersState(p0)
}
