/*
 * Adds a tracker_id query parameter from the stored site preferences to each request, plus a
 * facets parameter built from the refinement definitions when the encoded path contains /search.
 * The preferences are awaited with blockingGet on the interceptor's thread.
 */
package app.network.interceptors

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.account.SitePreferencesRepository
import pl.normerix.app.data.entities.LBXRefinementDefinitions
import pl.normerix.app.data.entities.SitePreferences

class TrackerInterceptor(private val sitePreferencesStorage: SitePreferencesRepository): Interceptor {

	private fun addFacets(urlBuilder: HttpUrl.Builder, url: String, facets: LBXRefinementDefinitions?) {
		// The path test is a substring match, so /search/suggest also qualifies; a null facets
		// value adds facets with no value.
		if (url.contains(SEARCH)) urlBuilder.addQueryParameter("facets", facets?.toFacets())
	}

	private fun addTrackerId(urlBuilder: HttpUrl.Builder, trackerId: String) {
		urlBuilder.addQueryParameter("tracker_id", trackerId)
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		// Any exception in this block, including a null tracker id, falls back to proceeding
		// the original request.
		val newRequest: Request = try {
			val sitePreferences: SitePreferences = sitePreferencesStorage.preferences.blockingGet()
			val request: Request = chain.request()
			val urlBuilder: HttpUrl.Builder = request.url.newBuilder()
			addTrackerId(urlBuilder, sitePreferences.lbxTrackerId!!)
			addFacets(urlBuilder, request.url.encodedPath, sitePreferences.lbxRefinementDefinitions)
			request.newBuilder()
				.url(urlBuilder.build())
				.build()
		} catch (e: Exception) {
			chain.request()
		}
		return chain.proceed(newRequest)
	}

	companion object {
		private const val SEARCH: String = "/search"
	}
}
