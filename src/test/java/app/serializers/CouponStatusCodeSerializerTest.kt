/*
 * Decodes basket coupon JSON and checks how status_code maps to ApiCouponStatusCode. Padded
 * lower-case text still matches, an unrecognised value gives UNKNOWN, and an absent field leaves
 * statusCode null.
 */
package app.serializers

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.normerix.app.data.entities.ApiCouponItem
import pl.normerix.app.data.entities.ApiCouponStatusCode

class CouponStatusCodeSerializerTest {

    /**
     * ignoreUnknownKeys stops any JSON key that has no matching ApiCouponItem property from
     * failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun `a basket coupon's status is read whatever its case and spacing`() {
        val item = json.decodeFromString(ApiCouponItem.serializer(), """{"code":"SUMMER","status_code":" applied "}""")

        assertEquals(ApiCouponStatusCode.APPLIED, item.statusCode)
    }

    @Test
    fun `a status the app doesn't know becomes UNKNOWN, and a missing one null`() {
        val unknown = json.decodeFromString(ApiCouponItem.serializer(), """{"code":"X","status_code":"EXPIRED"}""")
        val missing = json.decodeFromString(ApiCouponItem.serializer(), """{"code":"X"}""")

        assertEquals(ApiCouponStatusCode.UNKNOWN, unknown.statusCode)
        assertEquals(null, missing.statusCode)
    }
}
