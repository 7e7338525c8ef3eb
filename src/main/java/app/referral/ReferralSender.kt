/*
 * Holds the pending referral code with a send job and sent flag, and exposes the repository
 * internally so SendReferralCoroutine can call sendReferral; clearReferralCode drops the stored
 * code.
 */
package app.referral

import app.session.core.SendInitialReferralUseCase
import app.session.core.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ReferralSender(
    private val sendInitialReferralUseCase: SendInitialReferralUseCase,
    internal val sendReferralUseCase: UserRepository,
    private val sdkScope: CoroutineScope,
) : SetReferralActionHelper {
    private var referralCode: String? = null
    internal var isSent: Boolean = false
    internal var job: Job? = null

    fun clearReferralCode(isSent: Boolean) {
        referralCode = null
    }
}
