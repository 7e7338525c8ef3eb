/*
 * Retrofit calls for product search, autocomplete suggestions of a given type, and trending
 * queries; search emits through a Flowable, the other two as a Single.
 */
package api2

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.lbx.ApiLBXPopularSearchItem
import pl.normerix.app.data.entities.lbx.ApiLBXSearchResponse
import pl.normerix.app.data.entities.lbx.ApiLBXSearchSuggestionsResult
import retrofit2.http.GET
import retrofit2.http.Query

interface LbxSearchApi {

    /**
     * Both f[] parameters are sent: filterName first, then one f[] per element of filters. A null
     * sort is left out of the URL.
     */
    @GET("search")
    fun searchShopProducts(
        @Query("q") query: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("f[]") filterName: String = "type:item",
        @Query("f[]") filters: List<String> = listOf(),
        @Query("sort") sort: String? = null,
    ): Flowable<ApiLBXSearchResponse>

    @GET("autocomplete/v2")
    fun suggestSearch(@Query("q") query: String, @Query("type") type: String): Single<ApiLBXSearchSuggestionsResult>

    @GET("v2/trending_queries")
    fun getTrendingQueries(): Single<List<ApiLBXPopularSearchItem>>
}
