/*
 * Declares a Retrofit endpoint that fetches product reviews as an RxJava Single, filtered by
 * language and by a repeated list of grades.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.reviews.ApiTrustMateReviewResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductReviewsApi {

    @GET("display/api/v1.1/uuid/product_reviews/{localId}")
    fun getProductReviews(
        @Path("localId") localId: String,
        @Query("language") languageCode: String,
        @Query("grades%5B%5D", encoded = true) grades: List<Int>
    ): Single<ApiTrustMateReviewResponse>
}
