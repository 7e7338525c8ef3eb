/*
 * Fetches the FAQ folder at faqPath and maps it to main categories. The subscription runs on
 * RxJava's io scheduler, so the call does not use the subscriber's thread.
 */
package app.faq.repository

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import pl.normerix.app.data.entities.ApiFaqFolder
import pl.normerix.app.data.entities.toFaqMainCategories

class FaqCategoriesRepository(
    private val api: ApiService,
) {

    fun getMainCategories(faqPath: String) =
        api.getFaq(faqPath)
            .map(ApiFaqFolder::toFaqMainCategories)
            .subscribeOn(Schedulers.io())
}
