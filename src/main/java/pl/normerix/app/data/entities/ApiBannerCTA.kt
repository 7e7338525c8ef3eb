package pl.normerix.app.data.entities

import com.squareup.moshi.Json
import i.a.t
import org.threeten.bp.Instant
import pl.normerix.app.core.api.content.ContentApi

data class ApiBannerCTA(
        val id: String,
        val title: String,
        @Json(name = "button_title") val buttonTitle: String,
        val link: String,
        override val rank: Int?,
        @Json(name = "date-from") override val fromDate: Instant?,
        @Json(name = "date-to") override val toDate: Instant?,
        @Json(name = "segment") override val segments: Set<String>?
) : ApiContentSegment<BannerCTA> {

    /**
     * Only id, title, buttonTitle and link reach BannerCTA. Rank, dates and segments are not
     * passed on.
     */
    override fun transform(api: ContentApi): t<BannerCTA> {
        return t.o(BannerCTA(id, title, buttonTitle, link))
    }
}
