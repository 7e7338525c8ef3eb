/*
 * Gives Koin a ContactViewModel built from the scope's default ContactHoursRepository and ignores
 * any parameters passed with the request.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.contact.ContactHoursRepository
import pl.normerix.app.presentation.dashboard.zenvara.more.contact.ContactViewModel

class ContactViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Koin throws at creation if no unqualified ContactHoursRepository is bound.
        return ContactViewModel(
            scope.get<ContactHoursRepository>(null, null)
        )
    }
}
