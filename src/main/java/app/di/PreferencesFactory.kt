/*
 * Supplies Koin with an RsaEncryptor, constructing a new one on each call to create.
 */
package app.di

import app.crypto.RsaEncryptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

/** Koin definition that builds a new [RsaEncryptor]. */
class PreferencesFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * Neither the scope nor the parameters are read.
     */
    public fun create(scope: Scope, parameters: ParametersHolder): RsaEncryptor {
        return RsaEncryptor()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder): Any = create(p1, p2)
}
