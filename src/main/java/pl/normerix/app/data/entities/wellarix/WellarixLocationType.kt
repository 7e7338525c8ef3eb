/*
 * Pairs API location type ids with names; id 1 means locker.
 */
package pl.normerix.app.data.entities.wellarix

enum class WellarixLocationType(val id: Int, val value: String) {
    LOCKER(1, "Locker"),
    POINT(2, "PickupPoint"),
    ;
}
