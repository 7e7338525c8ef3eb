package app.version

import Kb.d_2
import app.account.SitePreferencesRepository
import bb.a_2
import kb.q_2

class AppVersionChecker(
	private val sitePreferencesStorage: SitePreferencesRepository
) {

	private fun getAppVersion(): String = "4.15.2"

	fun isAppVersionSupported(): q_2<Boolean> {
		// Pairs the hard-coded app version with the site preferences; the result comes from both
		// wrapped version strings.
		return d_2.a(q_2.s(this::getAppVersion), sitePreferencesStorage.getPreferences())
			.v { pair -> a_2(pair.first).f(a_2(pair.second.minimumSupportedAppVersion)) }
			.A(false)
			.H(Lb.a_2.b())
	}

}
