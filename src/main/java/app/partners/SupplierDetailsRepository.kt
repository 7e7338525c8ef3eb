/*
 * Fetches supplier details by id from the API and wraps each result in Optional. The subscription
 * runs on the RxJava IO scheduler, so callers get the result asynchronously.
 */
package app.partners

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.Optional

class SupplierDetailsRepository(
        private val hebeApi: ApiService
) {

    fun getSupplierDetails(id: String): Single<Optional<ApiSupplierDetailsObject?>> =
            hebeApi.getSupplierDetails(id)
                    .map { Optional<ApiSupplierDetailsObject?>(it) }
                    .subscribeOn(Schedulers.io())
}
