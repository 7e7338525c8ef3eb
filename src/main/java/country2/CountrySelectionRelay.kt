package country2

import Mb.a_2
import kb.l_2
import pl.normerix.app.data.entities.AppCountry

class CountrySelectionRelay {
    private val subject: a_2<AppCountry> = a_2.E0()

    /**
     * All observers share the one subject that setCountry feeds.
     */
    fun observeCountry(): l_2<AppCountry> =
        subject
            .n0(Lb.a_2.b())
            .Z(nb.a_2.a())

    fun setCountry(country: AppCountry) {
        subject.g(country)
    }
}
