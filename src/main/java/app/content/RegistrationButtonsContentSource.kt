package app.content

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.EditProfileContentResult
import pl.normerix.app.data.entities.toContentResult

class RegistrationButtonsContentSource(
    private val api: ApiService,
) {
    private fun toEditProfileContent(apiContentAsset: ApiContentResult) =
        apiContentAsset.toContentResult()

    /**
     * The key must match the server's asset key exactly. One asset request is made, and its result
     * is mapped to edit-profile content.
     */
    fun fetchRegistrationButtons(): q_2<EditProfileContentResult> =
        api.getContentAssets(key = "registration-buttom")
            .H(a_2.b())
            .v(::toEditProfileContent)
}
