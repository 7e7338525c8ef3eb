package app.api

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapConfig

/**
 * ResourcesCompat.getFloat returns the raw float with no density scaling. It throws if a resource
 * is missing or not a float dimen. Coordinates are copied field by field into a new object.
 */
fun createMapConfig(context: Context, appSessionConfig: AppSessionConfig): MapConfig {
    val res = context.resources
    return MapConfig(
        marketDefaultCoordinates = Coordinates(
            appSessionConfig.marketDefaults.coordinates.latitude,
            appSessionConfig.marketDefaults.coordinates.longitude
        ),
        defaultMapZoom = appSessionConfig.marketDefaults.defaultZoom,
        mapPadding = ResourcesCompat.getFloat(res, R.dimen.map_padding),
        mapOverlayPadding = ResourcesCompat.getFloat(res, R.dimen.map_overlay_padding),
        initialSearchBottomSheetPeek = ResourcesCompat.getFloat(res, R.dimen.map_peek_height),
        countryCode = appSessionConfig.marketDefaults.countryCode,
        searchPlaceHint = context.getString(R.string.search_place_hint)
    )
}
