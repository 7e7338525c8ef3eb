/*
 * Loads the consent checkbox content from the API and maps the response to UserConsentsContent.
 * Both private loaders request one comma-separated list of content keys: the same five marketing
 * keys, followed by five loyalty or five target keys. Each loader subscribes on the IO scheduler,
 * so the request runs off the caller's thread. getConsents picks the loader.
 */
package app.consents

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.UserConsentsContent
import pl.normerix.app.data.entities.toConsents
import pl.normerix.app.data.market.Market

class ConsentsRepository(private val api: ApiService) {
    /**
     * Requests the marketing keys plus the loyalty checkbox keys in one call.
     */
    private fun getLoyaltyConsents(): Single<UserConsentsContent> = api
        .getContents(
            cta1 = "myaccount-terms-and-policy-marketing-checkbox-additional-top,myaccount-terms-and-policy-marketing-email-checkbox,myaccount-terms-and-policy-marketing-sms-checkbox,myaccount-terms-and-policy-marketing-push-checkbox,myaccount-terms-and-policy-marketing-checkbox-additional-bottom,myaccount-terms-and-policy-loyalty-checkbox-additional-top,myaccount-terms-and-policy-loyalty-email-checkbox,myaccount-terms-and-policy-loyalty-sms-checkbox,myaccount-terms-and-policy-loyalty-push-checkbox,myaccount-terms-and-policy-loyalty-checkbox-additional-bottom"
        )
        .map { it.toConsents() }
        .subscribeOn(Schedulers.io())

    /**
     * Same request as getLoyaltyConsents, but the last five keys are the target variants.
     */
    private fun getTargetConsents(): Single<UserConsentsContent> = api
        .getContents(
            cta1 = "myaccount-terms-and-policy-marketing-checkbox-additional-top,myaccount-terms-and-policy-marketing-email-checkbox,myaccount-terms-and-policy-marketing-sms-checkbox,myaccount-terms-and-policy-marketing-push-checkbox,myaccount-terms-and-policy-marketing-checkbox-additional-bottom,myaccount-terms-and-policy-target-checkbox-additional-top,myaccount-terms-and-policy-target-email-checkbox,myaccount-terms-and-policy-target-sms-checkbox,myaccount-terms-and-policy-target-push-checkbox,myaccount-terms-and-policy-target-checkbox-additional-bottom"
		)
		.map { it.toConsents() }
		.subscribeOn(Schedulers.io())

	// Loyalty consents only apply to logged-in users on the Polish market
	fun getConsents(isLoggedIn: Boolean): Single<UserConsentsContent> =
		if (isLoggedIn && ApiService.currentMarket() == Market.PL) {
            // The market is read again on each call, so a market change alters the next result.
            getLoyaltyConsents()
        } else {
            // Covers logged-out users and every market other than PL.
            getTargetConsents()
        }
}
