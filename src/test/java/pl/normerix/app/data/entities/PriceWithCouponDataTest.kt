/*
 * Writes a PriceWithCouponData to an Android Parcel under Robolectric and checks that every field,
 * the null icon URL included, reads back equal.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PriceWithCouponDataTest {

    @Test
    fun `a coupon price handed between screens comes back whole, nulls included`() {
        val price = PriceWithCouponData(price = 12.99, iconUrl = null, code = "VIP10", description = "-10%")
        val parcel = Parcel.obtain()
        price.writeToParcel(parcel, 0)
        // Rewinding to 0 lets CREATOR read from the start of what was written.
        parcel.setDataPosition(0)

        assertEquals(price, PriceWithCouponData.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
