/*
 * Resolves the JsonConfig from the Koin scope and constructs an IPaperParser with it. Injected
 * parameters are not read, and the parser is returned as Any.
 */
package app.di

import app.ui.extensions.JsonConfig
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.paper.IPaperParser

class PaperParserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val jsonConfig = scope.get<JsonConfig>(qualifier = null, parameters = null)
        return IPaperParser(jsonConfig)
    }
}
