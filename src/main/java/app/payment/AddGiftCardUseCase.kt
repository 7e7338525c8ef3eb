/*
 * Applies a gift card to a basket in two steps: CheckGiftCardBalanceUseCase fetches the card's
 * balance and validity dates, then, unless that balance is zero, a request adds the card with its
 * number and PIN each RSA-encrypted with the given public key. A zero balance fails the returned
 * Completable without sending a request.
 */
package app.payment

import api2.ApiService
import app.crypto.RsaEncryptor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.min
import pl.normerix.app.data.entities.ApiAddGiftCardBody
import pl.normerix.app.data.entities.AppCurrency

class AddGiftCardUseCase(
    private val hebeApi: ApiService,
    private val checkGiftCardBalanceUseCase: CheckGiftCardBalanceUseCase,
    private val rsaEncryptor: RsaEncryptor
) {
    fun useGiftCard(
        basketId: String,
        cardNumber: String,
        cardPin: String,
        publicKey: String,
        amount: Double,
        currency: AppCurrency
    ): Completable {
        return checkGiftCardBalanceUseCase.checkBalance(basketId, cardNumber, cardPin, publicKey, currency)
            .flatMapCompletable { balance ->
                if (balance.balance != 0.0) {
                    // The charge is capped by the balance: a balance of 50.0 with amount 80.0
                    // sends 50.0, and a balance of 100.0 with amount 30.0 sends 30.0.
                    val amountToPay = min(balance.balance, amount)

                    hebeApi.addGiftCard(
                        basketId = basketId,
                        body = ApiAddGiftCardBody(
                            giftCardNumber = rsaEncryptor.encrypt(cardNumber, publicKey)!!,
                            giftCardPin = rsaEncryptor.encrypt(cardPin, publicKey)!!,
                            giftCardDateFrom = balance.dateFrom,
                            giftCardDateTo = balance.dateTo,
                            amount = amountToPay
                        )
                    )
                } else {
                    throw UnsupportedOperationException("Gift card balance cannot be equal to 0")
                }
            }
            .subscribeOn(Schedulers.io())
    }
}
