package app.account

import app.crypto2.HmacSigner
import io.reactivex.rxjava3.core.Single
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Service responsible for fetching customer data and creating the hashed card ID from it with caching
 *
 * @param accountManager account manager instance
 */
class HashedCardIdProvider(
    private val accountManager: AccountPrefs,
    private val salt: String,
    private val hmacSHA256Service: HmacSigner
) : ReadOnlyProperty<Any?, Single<String>> {
    private var cachedHash: String? = null        // Cache for the hashed card ID

    /**
     * Clear cached hashed card ID
     */
    fun clearCache() {
        cachedHash = null
    }

    /**
     * Fetch customer from storage and calculate the card ID hash
     */
    fun fetchHashedCardId(): Single<String> = Single
        .fromCallable { accountManager.customer!! }
        .flatMap { customer ->
            val email = customer.email
            val cardId = customer.cardId!!
            Single.fromCallable {
                hmacSHA256Service.hmac(cardId + email, salt)
            }
        }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Single<String> {
        return Single.just(cachedHash != null)
            .flatMap { isCached ->
                if (isCached) {
                    Single.just(cachedHash!!)
                } else {
                    fetchHashedCardId()
                        .doOnSuccess {
                            cachedHash = it
                        }
                }
            }
    }
}
