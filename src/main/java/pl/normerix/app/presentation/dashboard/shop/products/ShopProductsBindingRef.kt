/*
 * A single unbound reference that turns a root View into a FragmentShopProductsBinding by calling
 * the binding's static bind. Being an object, one shared instance serves every caller.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.databinding.FragmentShopProductsBinding

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal object ShopProductsBindingRef : FunctionReferenceImpl(
    1,
    FragmentShopProductsBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lpl/normerix/app/databinding/FragmentShopProductsBinding;",
    0
), (View) -> FragmentShopProductsBinding {
    /**
     * The view must hold the layout that FragmentShopProductsBinding describes.
     */
    override fun invoke(p0: View) = FragmentShopProductsBinding.bind(p0)
}
