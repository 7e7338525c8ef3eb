package pl.normerix.app.data.entities

/**
 * Common type for every section body; isEmpty returns false unless an implementation overrides it.
 */
interface HomePageContentBody {
    fun isEmpty(): Boolean = false
}
