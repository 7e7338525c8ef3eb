/*
 * Holds the given a_2 object and a map of instances keyed by any object.
 */
package app.di3

import Ad.a_2

class InstanceRegistry(
    _koin: a_2
) {

    private val koin = _koin

    private val instances = HashMap<Any, Any>()
}
