/*
 * Place lookup result: either NotFound, or Found carrying its coordinates.
 */
package pl.normerix.app.data.entities

sealed class PlaceSearch {

    object NotFound : PlaceSearch()

    data class Found(val coordinates: Coordinates) : PlaceSearch()
}
