package app.ui.extensions

import Lc.B_2
import Lc.D_2
import Lc.w_2
import uj.u_2

// Proceeds with a copy of the chain's request that carries the Authorization header
fun w_2.a_2.withAuthorization(token: String): D_2 {
    // The token is sent exactly as given, so any scheme prefix must already be part of it.
    return f().i()
        .h("Authorization", token)
        .b()
        .let(this::b)
}

fun Throwable.isUnauthorized(): Boolean {
    return this is u_2 && this.a() == 401
}

// True when the request's encoded path starts with none of the given paths
fun B_2.noPathMatches(paths: List<String>): Boolean {
    // An empty list gives true, since all() over no elements is true.
    return paths.map { !k().d().startsWith(it) }.all { it }
}
