package api2

import kb.q_2
import pl.normerix.app.data.entities.cquotient.ApiRecommendations
import xj.f_2
import xj.s_2

interface RecommendationsApi {

    /**
     * The whole base64Query string fills the recommender path segment.
     */
    @f_2("{recommender}")
    fun fetchRecommendations(@s_2("recommender") base64Query: String): q_2<Map<String, ApiRecommendations>>
}
