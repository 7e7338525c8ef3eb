package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Without an explicit [key], the key is the qualifier value followed by "_" and [suffix].
 */
fun buildViewModelKey(
    qualifier: Qualifier?,
    key: String?,
    suffix: String?,
): String? {
    // An explicit key always wins. With neither a key nor a qualifier the result is null, and a
    // null suffix leaves the qualifier value on its own.
    return if (key == null && qualifier != null) {
        qualifier.value + (suffix?.let { "_$it" }.orEmpty())
    } else {
        key
    }
}

/**
 * Returns the ViewModel stored under the computed key, creating it with a factory bound to [scope] if needed.
 */
fun <T : ViewModel> getViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: (() -> ParametersHolder)? = null,
): T {
    val javaVm = vmClass.java
    val factory = KoinViewModelFactory(vmClass, scope, qualifier, parameters)
    val vmProvider = ViewModelProvider(viewModelStore, factory, extras)

    // The canonical class name is the suffix. For classes without one, such as local or anonymous
    // classes, the key is the qualifier value alone.
    val vmKey = buildViewModelKey(qualifier, key, javaVm.canonicalName)
    // A null key uses ViewModelProvider's default class-based key.
    return if (vmKey != null) {
        vmProvider.get(vmKey, javaVm)
    } else {
        vmProvider.get(javaVm)
    }
}
