package pl.normerix.app.data.entities

/** Current status of scratch-offer. */
sealed class ScratchOfferStatus {
    /**
     * Scratch-offer not scratched yet.
     * @param product Product used in offer.
     */
    data class New(val product: ProductDetails?) : ScratchOfferStatus()

    /**
     * Scratch-offer already scratched.
     * @param product Product used in offer.
     */
    data class Scratched(val product: ProductDetails?) : ScratchOfferStatus()
}
