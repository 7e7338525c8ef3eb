/*
 * Decides whether a quiz counts as already scratched and pairs that with the optional product
 * shown under the scratch area. getScratchOfferStatus zips an availability check with a product
 * lookup and wraps the product in Scratched or New. The check reads the timestamps written by
 * ScratchMarkUseCase. Both sources are Singles, so no work runs until subscription. Errors while
 * checking scratch state turn into false, but a failing product lookup fails the zipped result.
 */
package app.scratch3

import app.account.AccountPrefs
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ScratchOfferStatus
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.data.entities.quiz.ScratchType
import similarproducts.GetProductDetailsUseCase

/**
 * Determines current scratch offer status for given quiz based on scratch history and the under-scratch product.
 * (No quiz content/questions fetching here.)
 */
class ScratchOfferStatusUseCase(
    private val accountManager: AccountPrefs,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
) {

    // region Public API

    fun getScratchOfferStatus(mobileQuiz: MobileQuiz): Single<ScratchOfferStatus> {
        val quizAvailable = fetchQuizAvailability(mobileQuiz)
        val productDetails= fetchUnderScratchProduct(mobileQuiz.underScratchProductId)

        return Single.zip(quizAvailable, productDetails) { isQuizAvailable, productDetails ->
            createScratchStatus(isQuizAvailable, productDetails)
        }
    }

    // endregion

    // region Private Fetch Helpers

    private fun fetchUnderScratchProduct(id: String?): Single<Optional<ProductDetails?>> {
        // A null id skips the lookup and emits an empty Optional, so zip still receives a value to
        // combine.
        return if (id == null){
            Single.just(Optional<ProductDetails?>(null))
        } else {
            getProductDetailsUseCase.getProductDetails(id).map { Optional<ProductDetails?>( it) }
        }
    }

    private fun fetchQuizAvailability(quiz: MobileQuiz): Single<Boolean> {
        // fromCallable defers reading preferences until subscription.
        return Single.fromCallable { checkQuizAvailability(quiz) }
    }

    private fun checkQuizAvailability(quiz: MobileQuiz): Boolean {

        // Any throwable, such as a stored string that cannot be parsed, is reported as not
        // scratched.
        return try {
            // The stored field is chosen by quiz.type, while isQuizActive branches on
            // quiz.scratchType.
            when (quiz.type) {
                ScratchType.STANDARD -> {
                    val lastScratch: String? = accountManager.scratchedStandardQuizQuizDate
                    isQuizActive(quiz, lastScratch)
                }

                ScratchType.DAILY -> {
                    val lastScratch: String? = accountManager.scratchedDailyQuizQuizDate
                    isQuizActive(quiz, lastScratch)
                }

                ScratchType.WEEKLY -> {
                    val lastScratch: String? = accountManager.scratchedWeeklyQuizQuizDate
                    isQuizActive(quiz, lastScratch)
                }

                ScratchType.FINAL -> {
                    val lastScratch: String? = accountManager.scratchedFinalQuizQuizDate
                    isQuizActive(quiz, lastScratch)
                }

                // Untyped quizzes count as scratched only when the stored date equals today's
                // date.
                null -> {
                    val lastScratch = accountManager.quizScratchedDate
                    return if (lastScratch != null) {
                        val scratchDate: LocalDate = LocalDate.parse(lastScratch)
                        scratchDate.isEqual(LocalDate.now())
                    } else {
                        false
                    }
                }
            }
        } catch (e: Throwable) {
            false
        }
    }

    private fun isQuizActive(
        quiz: MobileQuiz,
        lastScratch: String?,
    ): Boolean {
        // No stored timestamp means the quiz was never scratched, so the result is false.
        if (lastScratch != null) {
            val scratchDate: LocalDateTime = LocalDateTime.parse(lastScratch)

            // The result stays true until the day after the scratch: a quiz scratched on an
            // earlier day gives false today.
            if (quiz.scratchType == ScratchType.DAILY) {
                // Daily quiz - scratched for today
                return  !LocalDate.now().isAfter(scratchDate.toLocalDate())
            } else {
                // The first active period's isActive check on the scratch time decides the result.
                // A null or empty period list counts as scratched.
                return quiz.activePeriods?.firstOrNull()?.isActive(scratchDate) ?: true
            }
        } else {
            return false
        }
    }
    // endregion

    // region Private Status Creation

    private fun createScratchStatus(
        isScratched: Boolean,
        productDetails: Optional<ProductDetails?>,
    ): ScratchOfferStatus {
        // The product value may be null, and it is passed through unchanged to either status.
        return if (isScratched) {
            ScratchOfferStatus.Scratched(productDetails.value)
        } else {
            ScratchOfferStatus.New(productDetails.value)
        }
    }
    // endregion
}
