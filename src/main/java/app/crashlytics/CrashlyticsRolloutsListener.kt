package app.crashlytics

import I7.g_2
import M7.i_2
import M7.n_2
import q8.e_2
import q8.f_2

class CrashlyticsRolloutsListener(private val userMetadata: n_2) :
    f_2 {
    override fun a(rolloutsState: e_2) {
        // Passes one i_2 entry per rollout in the incoming state to the user metadata, each built
        // from five fields of that rollout.
        userMetadata.q(rolloutsState.b().map {
            i_2.b(
                it.d(),
                it.b(),
                it.c(),
                it.f(),
                it.e(),
            )
        })
        g_2.f().b("Updated Crashlytics Rollout State")
    }
}
