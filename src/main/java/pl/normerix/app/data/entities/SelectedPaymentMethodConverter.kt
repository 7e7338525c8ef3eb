package pl.normerix.app.data.entities

/**
 * The checkout's choice as the order takes it: the method's own fields plus what was picked inside
 * it (the card's details, the pay-by-link bank). Null when nothing usable is picked there (a card
 * without details, a pay-by-link without a bank) and for a gift card, which pays only alongside a
 * method.
 */
fun PaymentMethod.toSelectedPaymentMethod(): SelectedPaymentMethod? {
    val image = selectedImage()
    return when (this) {
        is PaymentMethod.Blik -> SelectedPaymentMethod.Blik(name, id, image, additionalPaymentCharge, value)
        is PaymentMethod.BlikOneClick ->
            SelectedPaymentMethod.BlikOneClick(name, id, image, additionalPaymentCharge, value, formValue)
        is PaymentMethod.BlikPayLater -> SelectedPaymentMethod.BlikPayLater(name, id, image, additionalPaymentCharge, value)
        is PaymentMethod.GooglePay ->
            SelectedPaymentMethod.GooglePay(name, id, image, additionalPaymentCharge, value, posId, merchantName)
        is PaymentMethod.Card -> debitCardDetails?.let {
            SelectedPaymentMethod.Card(name, id, image, additionalPaymentCharge, it.maskedCardNumber, it.token, value)
        }
        is PaymentMethod.PayByLink -> selectedPayByLink()?.let {
            SelectedPaymentMethod.PayByLink(name, id, image, additionalPaymentCharge, it.value)
        }
        is PaymentMethod.Twisto -> SelectedPaymentMethod.Twisto(name, id, image, additionalPaymentCharge, value)
        is PaymentMethod.PayPo -> SelectedPaymentMethod.PayPo(name, id, image, additionalPaymentCharge, value)
        is PaymentMethod.CashOnDelivery -> SelectedPaymentMethod.CashOnDelivery(name, id, image, additionalPaymentCharge)
        is PaymentMethod.Other -> SelectedPaymentMethod.Other(name, id, image, additionalPaymentCharge)
        is PaymentMethod.GiftCard -> null
    }
}
