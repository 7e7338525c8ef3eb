/*
 * Keeps a private instances collection, created once per registry, alongside _koin.
 */
package app.di5

class InstanceRegistry(private val _koin: Ad.a_2) {

    /**
     * Registered instances
     */
    private val instances = Qd.b_2.a.f()
}
