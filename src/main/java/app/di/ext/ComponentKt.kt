package app.di.ext

import android.content.ComponentCallbacks

fun ComponentCallbacks.getComponent(): Ad.a_2 {
    return when (this) {
        is Bd.a_2 -> a()
        else -> Cd.b_2.a.get()
    }
}
