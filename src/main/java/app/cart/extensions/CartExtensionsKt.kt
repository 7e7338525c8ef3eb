package app.cart.extensions

import Dd.a_2
import Dd.e_2

// Applies the options to the definition and updates the module's indexes where the options changed them.
fun e_2.applyChanges(changes: (a_2.() -> Unit)?): e_2 {
    // The value is read before the changes run, so the module is reindexed only when the changes
    // alter it.
    changes?.let {
        val mainType = a().c()
        val previousQualifier = mainType.d()
        changes.invoke(mainType)
        if (mainType.d() != previousQualifier) {
            b().f(a())
        }

        if (mainType.f().isNotEmpty()) {
            b().g(a())
        }

        if(mainType.g() && a() is Gd.e_2<*>) {
            b().h(a() as Gd.e_2<Any>)
        }
    }
    return this
}
