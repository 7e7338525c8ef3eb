/*
 * Two authentication flow kinds, dashboard and return, held as plain enum tags.
 */
package pl.normerix.app.data.entities

enum class AuthFlow {
    DASHBOARD,
    RETURN,
}
