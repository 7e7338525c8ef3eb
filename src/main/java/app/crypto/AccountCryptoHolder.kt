/*
 * Bundles account preferences with an RsaEncryptor as constructor dependencies.
 */
package app.crypto

import app.account.AccountPrefs

class AccountCryptoHolder(
    private val accountManager: AccountPrefs,
    private val rsaEncryptor: RsaEncryptor
)
