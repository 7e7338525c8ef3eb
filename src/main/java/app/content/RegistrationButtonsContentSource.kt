/*
 * Fetches the registration-buttons content asset from the API on the IO scheduler and converts it
 * into an edit-profile content result.
 */
package app.content

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.EditProfileContentResult
import pl.normerix.app.data.entities.toContentResult

class RegistrationButtonsContentSource(
    private val api: ApiService,
) {
    private fun toEditProfileContent(apiContentAsset: ApiContentResult) =
        apiContentAsset.toContentResult()

    /**
     * Requests the key "registration-buttom" exactly as written; a failed request surfaces as an
     * error of the returned Single.
     */
    fun fetchRegistrationButtons(): Single<EditProfileContentResult> =
        api.getContentAssets(key = "registration-buttom")
            .subscribeOn(Schedulers.io())
            .map(::toEditProfileContent)
}
