/*
 * Builds the map setup from two sources: centre, default zoom and country code come from the
 * session's market defaults, while the rest come from app resources.
 */
package app.api

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapConfig

fun createMapConfig(context: Context, appSessionConfig: AppSessionConfig): MapConfig {
    val res = context.resources
    return MapConfig(
        defaultCenterCoords = Coordinates(
            appSessionConfig.marketDefaults.coordinates.latitude,
            appSessionConfig.marketDefaults.coordinates.longitude
        ),
        defaultZoom = appSessionConfig.marketDefaults.defaultZoom,
        detailedZoom = ResourcesCompat.getFloat(res, R.dimen.map_detailed_zoom),
        extraZoom = ResourcesCompat.getFloat(res, R.dimen.map_extra_zoom),
        distinctDistanceThresholdMeters = ResourcesCompat.getFloat(res, R.dimen.map_distinct_distance_threshold_meters),
        countryCode = appSessionConfig.marketDefaults.countryCode,
        distanceUnit = context.getString(R.string.map_distance_unit)
    )
}
