/*
 * Single shared one-argument function that turns a View into a FragmentShippingMethodsBinding by
 * calling the static bind; with no receiver bound, one instance serves every caller.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.databinding.FragmentShippingMethodsBinding

object BindingFunction :
    FunctionReferenceImpl(
        1,
        FragmentShippingMethodsBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lpl/normerix/app/databinding/FragmentShippingMethodsBinding;",
        0
    ),
    Function1<View, FragmentShippingMethodsBinding> {
    override fun invoke(view: View) = FragmentShippingMethodsBinding.bind(view)
}
