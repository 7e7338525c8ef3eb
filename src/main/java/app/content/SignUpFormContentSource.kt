/*
 * Fetches several sign-up form content assets in one API call on the IO scheduler and maps the
 * response into a sign-up form result.
 */
package app.content

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.SignUpFormContentResult
import pl.normerix.app.data.entities.toSignUpFormContent as toSignUpFormContentResult

class SignUpFormContentSource(
    private val api: ApiService,
) {
    private fun toSignUpFormContent(apiContentResult: ApiContentResult) =
        apiContentResult.toSignUpFormContentResult()

    /**
     * The keys go out as one comma-separated string, so all seven are requested together and a
     * single response is mapped.
     */
    fun fetchSignUpForm(): Single<SignUpFormContentResult> =
        api.getContentAssets(
            key = "registration-buttom,registration-top,terms-and-policy-checkbox,terms-and-policy-marketing-email-checkbox,terms-and-policy-marketing-checkbox,terms-and-policy-marketing-push-checkbox,terms-and-policy-marketing-sms-checkbox",
        )
            .subscribeOn(Schedulers.io())
            .map(::toSignUpFormContent)
}
