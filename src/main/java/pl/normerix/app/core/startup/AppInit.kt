package pl.normerix.app.core.startup

import android.content.Context
import org.threeten.bp.zone.ZoneRulesProvider

/**
 * Start-up steps that HebeApp runs before Koin.
 */
object AppInit {

    /**
     * Makes the ThreeTen time-zone rules ready before the first date is parsed. The rules come with
     * the threetenbp library on this class path, so loading them is all that is left to do.
     */
    fun initAndroidThreeTen(context: Context) {
        ZoneRulesProvider.getAvailableZoneIds()
    }
}
