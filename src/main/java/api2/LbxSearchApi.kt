package api2

import kb.e_2
import kb.q_2
import pl.normerix.app.data.entities.lbx.ApiLBXPopularSearchItem
import pl.normerix.app.data.entities.lbx.ApiLBXSearchResponse
import pl.normerix.app.data.entities.lbx.ApiLBXSearchSuggestionsResult
import xj.f_2
import xj.t_2

interface LbxSearchApi {

    /**
     * filterName and filters both bind to the name f[]. sort may be left null.
     */
    @f_2("search")
    fun searchShopProducts(
        @t_2("q") query: String,
        @t_2("page") page: Int,
        @t_2("size") size: Int,
        @t_2("f[]") filterName: String = "type:item",
        @t_2("f[]") filters: List<String> = listOf(),
        @t_2("sort") sort: String? = null,
    ): e_2<ApiLBXSearchResponse>

    @f_2("autocomplete/v2")
    fun suggestSearch(@t_2("q") query: String, @t_2("type") type: String): q_2<ApiLBXSearchSuggestionsResult>

    @f_2("v2/trending_queries")
    fun getTrendingQueries(): q_2<List<ApiLBXPopularSearchItem>>
}
