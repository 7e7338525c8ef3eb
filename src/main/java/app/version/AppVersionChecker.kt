/*
 * Reports whether the app's version is at least the minimum supported version from the site
 * preferences, comparing both strings as versions. Any error in loading or comparing yields false
 * instead of an error.
 */
package app.version

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.Singles
import app.account.SitePreferencesRepository
import io.github.g00fy2.versioncompare.Version
import io.reactivex.rxjava3.core.Single

class AppVersionChecker(
	private val sitePreferencesStorage: SitePreferencesRepository
) {

	/**
	 * Returns a fixed version literal.
	 */
	private fun getAppVersion(): String = "4.15.2"

	fun isAppVersionSupported(): Single<Boolean> {
		return Singles.zip(Single.fromCallable(this::getAppVersion), sitePreferencesStorage.getPreferences())
			.map { pair -> Version(pair.first).isAtLeast(Version(pair.second.minimumSupportedAppVersion)) }
			.onErrorReturnItem(false)
			.subscribeOn(Schedulers.io())
	}

}
