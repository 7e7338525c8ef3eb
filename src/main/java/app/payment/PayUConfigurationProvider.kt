/*
 * Builds a PayU configuration: site preferences are read first, then the configuration object is
 * fetched by id and its POS id and merchant name are each decrypted with AesDecryptor, using a
 * fixed clientId and the preferences' secret key.
 */
package app.payment

import api2.ApiService
import app.account.SitePreferencesRepository
import app.crypto.AesDecryptor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.PayUConfiguration

class PayUConfigurationProvider(
    private val hebeApi: ApiService,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val payUDecryptor: AesDecryptor
) {
    // Decrypts the POS id and merchant name with the site's secret key;
    // a failed request yields an empty configuration.
    fun getPayUConfiguration(payUConfigurationObjectId: String): Single<PayUConfiguration> {

        // onErrorReturnItem covers only the fetch and the decryption, so a missing secret key or
        // merchant name, which makes `!!` throw inside map, also yields PayUConfiguration(null,
        // null), while an error from getPreferences still fails the Single.
        return sitePreferencesStorage.getPreferences()
            .flatMap { preferences ->
                hebeApi.getPayUConfiguration(payUConfigurationObjectId)
                    .subscribeOn(Schedulers.io())
                    .map { apiConfiguration ->
                        return@map PayUConfiguration(
                            posId = payUDecryptor.decrypt(
                                clientId = "YOUR_PAYU_AES_KEY",
                                secretKey = preferences.secretKey!!,
                                posId = apiConfiguration.posId
                            ),
                            merchantName = payUDecryptor.decrypt(
                                clientId = "YOUR_PAYU_AES_KEY",
                                secretKey = preferences.secretKey,
                                posId = apiConfiguration.merchantName!!
                            )
                        )
                    }
                    .onErrorReturnItem(PayUConfiguration(null, null))
            }
            .subscribeOn(Schedulers.io())
    }
}
