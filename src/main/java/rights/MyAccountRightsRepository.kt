/*
 * Fetches two content entries in one API call and returns their bodies as a pair, rights text
 * first and form text second, subscribed on the IO scheduler.
 */
package rights

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiContentResult

class MyAccountRightsRepository(
    private val hebeApi: ApiService
) {
    fun loadRights(): Single<Pair<String?, String?>> {
        val query = listOf(
            "myaccount-rights",
            "myaccount-rights-form"
        ).joinToString(",")

        return hebeApi.getContentList(query)
                .map { toRightsPair(it) }
                .subscribeOn(Schedulers.io())
    }

    private fun toRightsPair(result: ApiContentResult): Pair<String?, String?> {
        // Either side of the pair is null when no entry with that id is returned.
        return result.data.firstOrNull { it.id == "myaccount-rights" }?.body to
                result.data.firstOrNull { it.id == "myaccount-rights-form" }?.body
    }
}
