package app.account

import app.crypto2.HmacSigner
import kb.q_2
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
) : ReadOnlyProperty<Any?, q_2<String>> {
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
    fun fetchHashedCardId(): q_2<String> = q_2
        .s { accountManager.customer!! }
        .n { customer ->
            val email = customer.email
            val cardId = customer.cardId!!
            q_2.s {
                hmacSHA256Service.hmac(cardId + email, salt)
            }
        }

    override fun getValue(thisRef: Any?, property: KProperty<*>): q_2<String> {
        return q_2.u(cachedHash != null)
            .n { isCached ->
                if (isCached) {
                    q_2.u(cachedHash)
                } else {
                    fetchHashedCardId()
                        .j {
                            cachedHash = it
                        }
                }
            }
    }
}
