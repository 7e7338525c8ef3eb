/*
 * Keeps each customer's loyalty status together with the time it was stored, and treats an entry
 * as valid for 30 minutes. getIfFresh removes entries older than that on read, and an entry
 * exactly 30 minutes old still counts as fresh. Storing null removes the customer's entry.
 */
package app.loyalty2

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import java.util.concurrent.ConcurrentHashMap

class LoyaltyProgramCache {
    private val cache = ConcurrentHashMap<String, Pair<LoyaltyProgramStatus, LocalDateTime>>()
    private val timeToLive = Duration.ofMinutes(30)

    fun getIfFresh(customerId: String): LoyaltyProgramStatus? {
        val (status, timestamp) = cache[customerId] ?: return null
        return if (Duration.between(timestamp, LocalDateTime.now()) <= timeToLive) status else {
            cache.remove(customerId)
            null
        }
    }

    fun store(customerId: String, status: LoyaltyProgramStatus?) {
        if (status == null) {
            cache.remove(customerId)
            return
        }
        cache[customerId] = status to LocalDateTime.now()
    }

    fun clear() = cache.clear()
}
