/*
 * Tears a session down in a fixed order. First it clears subscription state under the manager's
 * lock and clears stored session data synchronously. Next it closes and drops both Apollo clients,
 * each under its own lock. Last it stops referral sending and clears the referral code. Each step
 * casts an injected interface to a concrete type, so the wiring must supply those types, and the
 * calling thread blocks while session data is cleared.
 */
package app.session.core

import app.media.Credentials
import app.network.ApiClient
import app.network.NotAuthenticatedApolloClientProvider
import app.network.SessionDataProvider
import app.referral.ReferralSender
import app.referral.SetReferralActionHelper
import app.data.Repository
import app.result.SubscriptionManager
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking
import subscriptions.SubscriptionManagerImpl

class SessionClearer(
    val subscriptionManager: SubscriptionManager,
    val authenticatedApolloClientProvider: ApiClient,
    val notAuthenticatedApolloClientProvider: NotAuthenticatedApolloClientProvider,
    val sessionDataProvider: Repository,
    val setReferralActionHelper: SetReferralActionHelper
) {
    fun clearSessionData(sessionDataClearMode: Credentials) {
        val subscriptionManagerImpl = subscriptionManager as SubscriptionManagerImpl
        // Subscriptions, listeners and state are reset in one locked block. Code holding the same
        // lock therefore never sees a partly cleared manager.
        subscriptionManagerImpl.lock.withLock {
            subscriptionManagerImpl.activeSubscriptions.clear()
            subscriptionManagerImpl.subscriptionListeners.clear()
            subscriptionManagerImpl.subscriptionState.reset()
        }
        // runBlocking waits for the suspend clear, so the Apollo clients are closed only after
        // stored session data is gone.
        runBlocking {
            (sessionDataProvider as SessionDataProvider).clearSessionData(sessionDataClearMode)
        }
        authenticatedApolloClientProvider.lock.withLock {
            authenticatedApolloClientProvider.apolloClient?.close()
            // The field is nulled inside the same lock as the close. Code holding that lock
            // therefore never reads a client that is already closed.
            authenticatedApolloClientProvider.apolloClient = null
        }
        notAuthenticatedApolloClientProvider.lock.withLock {
            notAuthenticatedApolloClientProvider.apolloClient?.close()
            notAuthenticatedApolloClientProvider.apolloClient = null
        }
        val referralSender = setReferralActionHelper as ReferralSender
        // The flag is set to false before the job is cancelled, then clearReferralCode(true) runs last.
        referralSender.isSent = false
        // When job is null, the safe call skips the cancel.
        referralSender.job?.cancel()
        referralSender.clearReferralCode(true)
    }
}
