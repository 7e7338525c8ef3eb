package app.partners

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.Optional

class SupplierDetailsRepository(
        private val hebeApi: ApiService
) {

    /**
     * Every response is wrapped in Optional. Errors are not caught here and reach the subscriber.
     */
    fun getSupplierDetails(id: String): q_2<Optional<ApiSupplierDetailsObject>> =
            hebeApi.getSupplierDetails(id)
                    .map { Optional(it) }
                    .subscribeOn(a_2.b())
}
