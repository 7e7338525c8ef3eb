package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Without an explicit [key], the key is the qualifier value followed by "_" and [suffix].
 */
fun buildViewModelKey(
    qualifier: Ld.a_2?,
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
    qualifier: Ld.a_2? = null,
    scope: Nd.a_2,
    parameters: (() -> Any?)? = null,
): T {
    val javaVm = vmClass.java
    val factory = xd.a_2(vmClass, scope, qualifier, parameters)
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
