/*
 * Turns a cart, a shipping address and shipping preferences into a
 * CheckoutPreferredShippingMethods result. When a preferred method id is set, the repository's
 * method list is fetched, the resolver picks the preferred method from that list, and a
 * recommended companion from the same list is attached unless the pick delivers to a store. A null
 * id, or a resolver that finds no match, ends in an empty CheckoutPreferredShippingMethods instead
 * of an empty stream.
 */
package app.checkout2

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartShippingAddress
import pl.normerix.app.data.entities.CheckoutPreferredShippingMethods
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.ShippingPreferences
import pl.normerix.app.data.entities.findHebeExpressWhenAvailable
import pl.normerix.app.data.entities.findRecommendedShippingMethod
import shipping.ShippingMethodsRepository
import shipping.PickUpPointResolver

/**
 * Resolves the preferred and recommended shipping methods for checkout.
 */
class ShippingMethodsProvider(
    private val getShippingMethodsUseCase: ShippingMethodsRepository,
    private val getAvailableShippingMethodUseCase: PickUpPointResolver,
) {

    /**
     * Loads the preferred shipping methods for the current cart and shipping address.
     * Emits an empty result when no preferred shipping method is set.
     */
    fun loadPreferredShippingMethods(
        cartInfo: CartInfo,
        address: CartShippingAddress,
        shippingPreferences: ShippingPreferences,
    ): Single<CheckoutPreferredShippingMethods> {
        // A null id skips the repository call entirely and goes straight to the empty result
        // below.
        val shippingMethodId = shippingPreferences.preferredShippingMethodId

        // The elvis branch runs only when the id is null; it returns an already-built empty
        // result, subscribed on the io scheduler.
        return shippingMethodId
            ?.let { preferredShippingMethodId ->
                getShippingMethodsUseCase
                    .getShippingMethods(cartInfo = cartInfo, initialShippingAddress = address)
                    .map { it.methods }
                    .resolvePreferredMethods(
                        shippingMethodId = preferredShippingMethodId,
                        shippingPreferences = shippingPreferences,
                    )
            }
            ?: Single.just(CheckoutPreferredShippingMethods()).subscribeOn(Schedulers.io())
    }

    /**
     * A Maybe that completes without a value, meaning the resolver matched nothing, is turned into
     * an empty CheckoutPreferredShippingMethods, so callers always get a value from the Single.
     */
    private fun Single<List<ShippingMethod>>.resolvePreferredMethods(
        shippingMethodId: String,
        shippingPreferences: ShippingPreferences,
    ): Single<CheckoutPreferredShippingMethods> {
        return flatMapMaybe { methods ->
            selectPreferredMethod(
                shippingMethodId = shippingMethodId,
                shippingPreferences = shippingPreferences,
                methods = methods,
            )
        }.defaultIfEmpty(CheckoutPreferredShippingMethods())
    }

    /**
     * The resolver looks up shippingMethodId in the fetched list, and the same list is passed on
     * so the fallback is chosen from the methods that were actually offered.
     */
    private fun selectPreferredMethod(
        shippingMethodId: String,
        shippingPreferences: ShippingPreferences,
        methods: List<ShippingMethod>,
    ): Maybe<CheckoutPreferredShippingMethods> =
        getAvailableShippingMethodUseCase
            .resolveShippingMethod(
                methods = methods,
                shippingMethodId = shippingMethodId,
                shippingPreferences = shippingPreferences,
            )
            .map { preferredMethod ->
                preferredMethod.withRecommendedFallback(methods)
            }

    private fun ShippingMethod.withRecommendedFallback(
        methods: List<ShippingMethod>,
    ): CheckoutPreferredShippingMethods {
        // A deliver-to-store pick is returned alone, with no recommended companion.
        if (type == ShippingMethodType.DELIVER_TO_STORE) {
            return CheckoutPreferredShippingMethods(this)
        }

        // The recommended method from the list wins. The second finder is tried only when the
        // first returns null. For example, a courier pick in a list with no recommended entry gets
        // whatever findHebeExpressWhenAvailable returns.
        val recommendedMethod = methods.findRecommendedShippingMethod() ?: methods.findHebeExpressWhenAvailable()
        return CheckoutPreferredShippingMethods(this, recommendedMethod)
    }
}
