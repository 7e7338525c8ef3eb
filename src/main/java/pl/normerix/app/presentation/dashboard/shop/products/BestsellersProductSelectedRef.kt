/*
 * Lets a bound ShopProductsFragment serve as an (Int, ProductDetails) -> Unit callback routed to
 * bestsellersProductSelected.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class BestsellersProductSelectedRef(
    receiver: Any
) : FunctionReferenceImpl(2, receiver, ShopProductsFragment::class.java, "bestsellersProductSelected", "bestsellersProductSelected(ILpl/normerix/app/data/entities/ProductDetails;)V", 0), (Int, ProductDetails) -> Unit {
    /**
     * The Int comes first and the product second here, the opposite order to the add-to-cart
     * reference.
     */
    override fun invoke(p0: Int, p1: ProductDetails) = (receiver as ShopProductsFragment).bestsellersProductSelected(p0, p1)
}
