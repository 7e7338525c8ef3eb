package app.crashlytics

import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

class CrashlyticsRolloutsListener(private val userMetadata: UserMetadata) :
    RolloutsStateSubscriber {
    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
        // Passes one RolloutAssignment entry per rollout in the incoming state to the user metadata, each built
        // from five fields of that rollout.
        userMetadata.updateRolloutsState(rolloutsState.rolloutAssignments.map {
            RolloutAssignment.create(
                it.rolloutId,
                it.parameterKey,
                it.parameterValue,
                it.variantId,
                it.templateVersion,
            )
        })
        Logger.getLogger().d("Updated Crashlytics Rollout State")
    }
}
