/*
 * Describes one banner entry. getLink returns the link unchanged unless landing is exactly true,
 * with null counting as false. In that case it appends the encrypted card id.
 */
package pl.normerix.app.data.entities

import android.net.Uri
import config.SecretProvider
import crypto.DesEncryptor
import keys.KeyDerivation

data class HomepageBannerItem(
    val imageUrl: String,
    val link: String?,
    val category: ShopCategory?,
    val landing: Boolean?
) {
    // Landing links carry the loyalty card id encrypted in the "params" query parameter.
    fun getLink(loyaltyCardId: String?): String? {
        return if (landing == true) {
            try {
                // Only the first eight elements of the derived key go to DesEncryptor. Any
                // exception in this block returns the plain link instead.
                val key = KeyDerivation.derive(SecretProvider.getSecret()).take(8)

                val encryptedParam = DesEncryptor.encrypt("LoyaltyCardId=$loyaltyCardId", key)

                Uri.parse(link)
                    .buildUpon()
                    .appendQueryParameter("params", encryptedParam)
                    .build()
                    .toString()
            } catch (e: Exception) {
                link
            }
        } else {
            link
        }
    }
}
