/*
 * Exposes CartFragment.addOrRemoveFavorite as a (ProductDetails, Int) function value bound to one
 * fragment instance.
 */
package pl.normerix.app.presentation.dashboard.cart

import kotlin.jvm.internal.FunctionReference
import pl.normerix.app.data.entities.ProductDetails

/**
 * The descriptor string records the parameter order, product then Int, and the void return, so it
 * must change with the fragment method.
 */
private class FavoriteToggleRef(receiver: Any?) :
    FunctionReference(
        2,
        receiver,
        CartFragment::class.java,
        "addOrRemoveFavorite",
        "addOrRemoveFavorite(Lpl/normerix/app/data/entities/ProductDetails;I)V",
        0
    ),
    Function2<ProductDetails, Int, Unit> {
    fun invokeFavoriteToggle(p1: ProductDetails, p2: Int) {
        (this.receiver as CartFragment).addOrRemoveFavorite(p1, p2)
    }

    override fun invoke(p1: ProductDetails, p2: Int) {
        invokeFavoriteToggle(p1, p2)
    }
}
