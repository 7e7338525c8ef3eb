/*
 * Fixed set of two origins that a navigation can be tagged with.
 */
package pl.normerix.app.data.entities

enum class NavigationOrigin {
    DEFAULT,
    PRODUCT,
}
