package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition.
val googleMapsPlaceSearchDefinition: Scope.(ParametersHolder) -> places.search.GoogleMapsPlaceSearch = { parameters ->
  places.search.GoogleMapsPlaceSearch(get(clazz = api2.GoogleMapsGeocodeApi::class))
}
