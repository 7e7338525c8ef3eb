/*
 * Sends one referral code through the owner's repository and clears the owner's stored code on
 * success or on any failure other than cancellation. Every throwable is caught and ends in a
 * return, so none reaches the caller.
 */
package app.referral

import kotlinx.coroutines.CancellationException

class SendReferralCoroutine(
    private val owner: ReferralSender,
    private val code: String,
) {

    suspend fun invokeSuspend() {
        try {
            val sendReferralUseCase = owner.sendReferralUseCase
            val code = code
            sendReferralUseCase.sendReferral(code)
        } catch (cause: Throwable) {
            // A cancelled send leaves the referral code in place.
            if (cause !is CancellationException) {
                owner.clearReferralCode(false)
            }
            return
        }
        owner.clearReferralCode(false)
    }
}
