package app.ui2

import androidx.activity.ComponentActivity
import handler.Lifecycle
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope

/**
 * The activity's Koin scope, made on first read and closed when the activity is destroyed.
 */
fun <A> createComponent(activity: A): Lazy<Scope?> where A : ComponentActivity, A : Lifecycle =
    activity.activityScope()
