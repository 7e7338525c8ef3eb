package app.content

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.SignUpFormContentResult
import pl.normerix.app.data.entities.toSignUpFormContent as toSignUpFormContentResult

class SignUpFormContentSource(
    private val api: ApiService,
) {
    private fun toSignUpFormContent(apiContentResult: ApiContentResult) =
        apiContentResult.toSignUpFormContentResult()

    /**
     * Several assets are requested in one call as a comma-separated key list. The first key is the
     * same one the registration-buttons source fetches.
     */
    fun fetchSignUpForm(): q_2<SignUpFormContentResult> =
        api.getContentAssets(
            key = "registration-buttom,registration-top,terms-and-policy-checkbox,terms-and-policy-marketing-email-checkbox,terms-and-policy-marketing-checkbox,terms-and-policy-marketing-push-checkbox,terms-and-policy-marketing-sms-checkbox",
        )
            .H(a_2.b())
            .v(::toSignUpFormContent)
}
