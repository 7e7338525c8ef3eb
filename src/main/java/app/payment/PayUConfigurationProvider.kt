package app.payment

import Lb.a_2
import api2.ApiService
import app.account.SitePreferencesRepository
import app.crypto.AesDecryptor
import kb.q_2
import pl.normerix.app.data.entities.PayUConfiguration

class PayUConfigurationProvider(
    private val hebeApi: ApiService,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val payUDecryptor: AesDecryptor
) {
    // Decrypts the POS id and merchant name with the site's secret key;
    // a failed request yields an empty configuration.
    fun getPayUConfiguration(payUConfigurationObjectId: String): q_2<PayUConfiguration> {

        // Throws when the site preferences have no secret key, or the response has no merchant
        // name. One key pair decrypts both fields, so changing it affects the POS id and the
        // merchant name together.
        return sitePreferencesStorage.getPreferences()
            .n { preferences ->
                hebeApi.getPayUConfiguration(payUConfigurationObjectId)
                    .H(a_2.b())
                    .v { apiConfiguration ->
                        return@v PayUConfiguration(
                            posId = payUDecryptor.decrypt(
                                aesKey = "YOUR_PAYU_AES_KEY",
                                secretKey = preferences.secretKey!!,
                                encryptedValue = apiConfiguration.posId
                            ),
                            merchantName = payUDecryptor.decrypt(
                                aesKey = "YOUR_PAYU_AES_KEY",
                                secretKey = preferences.secretKey,
                                encryptedValue = apiConfiguration.merchantName!!
                            )
                        )
                    }
                    .A(PayUConfiguration(null, null))
            }
            .H(a_2.b())
    }
}
