package app.ui2

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import handler.Lifecycle
import org.koin.androidx.scope.activityScope
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope

/**
 * The activity's Koin scope, made on first read and closed when the activity is destroyed.
 */
fun <A> createComponent(activity: A): Lazy<Scope?> where A : ComponentActivity, A : Lifecycle =
    activity.activityScope()

/** The fragment's Koin scope (Koin's fragmentScope), linked to its activity's scope. */
fun <F> F.lazyScope(): Lazy<Scope> where F : Fragment, F : Lifecycle = fragmentScope()

fun <F> F.koinScope(): Lazy<Scope> where F : Fragment, F : Lifecycle = fragmentScope()
