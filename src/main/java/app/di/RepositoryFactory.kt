/*
 * Builds a JsonConfig for Koin by resolving the scope's BackupHelper and handing it to the
 * JsonConfig constructor; invoke delegates to create.
 */
package app.di

import backup.BackupHelper
import app.ui.extensions.JsonConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

/** Koin definition that builds a [JsonConfig] from the scope's [BackupHelper]. */
class RepositoryFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    public fun create(scope: Scope, parameters: ParametersHolder): JsonConfig {
        // BackupHelper must be resolvable without a qualifier in this scope, or the Koin lookup
        // throws before JsonConfig is built.
        return JsonConfig(scope.get<BackupHelper>(BackupHelper::class, null, null))
    }

    override fun invoke(p1: Scope, p2: ParametersHolder): Any = create(p1, p2)
}
