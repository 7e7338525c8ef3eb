/*
 * Fetches recommendations by placing the whole encoded query in the path, emitting results in a
 * map keyed by string.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.cquotient.ApiRecommendations
import retrofit2.http.GET
import retrofit2.http.Path

interface RecommendationsApi {

    @GET("{recommender}")
    fun fetchRecommendations(@Path("recommender") base64Query: String): Single<Map<String, ApiRecommendations>>
}
