package app.di.ext

import android.content.ComponentCallbacks

fun ComponentCallbacks.getScope(): Nd.a_2 {
    return when (this) {
        is td.a_2 -> j()
        is Bd.a_2 -> a().f().d()
        else -> Cd.b_2.a.get().f().d()
    }
}
