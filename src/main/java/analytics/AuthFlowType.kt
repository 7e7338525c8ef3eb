/*
 * Maps each auth flow to its lowercase API value, so LOGIN becomes "login".
 */
package analytics

import java.util.Locale

enum class AuthFlowType {
    REGISTRATION, LOGIN;

    fun toApiValue(): String = this.name.lowercase(Locale.US)
}
