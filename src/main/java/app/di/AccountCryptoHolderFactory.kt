package app.di

import app.account.AccountPrefs
import app.crypto.AccountCryptoHolder
import app.crypto.RsaEncryptor

internal class AccountCryptoHolderFactory {
    /**
     * Pairs account preferences with the RSA encryptor, and both come from scope.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = AccountCryptoHolder(
        accountPrefs = scope.e(AccountPrefs::class, null, null) as AccountPrefs,
        rsaEncryptor = scope.e(RsaEncryptor::class, null, null) as RsaEncryptor,
    )
}
