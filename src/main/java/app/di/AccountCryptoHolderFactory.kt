/*
 * Builds an AccountCryptoHolder from the scope's AccountPrefs and RsaEncryptor, looking each up by
 * class with no qualifier and casting it back from Any.
 */
package app.di

import app.account.AccountPrefs
import app.crypto.AccountCryptoHolder
import app.crypto.RsaEncryptor

internal class AccountCryptoHolderFactory {
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = AccountCryptoHolder(
        scope.get<Any>(AccountPrefs::class, null, null) as AccountPrefs,
        rsaEncryptor = scope.get<Any>(RsaEncryptor::class, null, null) as RsaEncryptor,
    )
}
