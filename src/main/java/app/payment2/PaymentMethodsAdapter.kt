/*
 * Shows the available payment methods as one list of radio-style rows, with one selected at a
 * time. Each row binds through a payment view that can show a nested PayByLinkAdapter or card
 * details, depending on the subtype. A tap clears isSelected on every item, sets it on the tapped
 * one, redraws the list and reports the method through notifyItemSelected. Callers can also
 * preselect a method, attach entered debit card details, or ask for the first method whose
 * isReady() holds.
 */
package app.payment2

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.DebitCardDetails
import pl.normerix.app.data.entities.PayByLinkMethod
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.databinding.ItemCellRadioPaymentBinding

class PaymentMethodsAdapter(
    private val notifyItemSelected: (PaymentMethod) -> Unit,
    private val addCreditCardAction: (posId: String,methodName:String) -> Unit
) : TypedListAdapter() {

    override fun getItemTypes(): List<ItemType<*>> = delegates

    private val delegates = listOf(
        ItemType(PaymentMethod::class, ItemCellRadioPaymentBinding::inflate, ::PaymentMethodViewHolder),
    )

    // All payment methods share a single view type
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    inner class PaymentMethodViewHolder(binding: ItemCellRadioPaymentBinding) : BaseViewHolder(binding) {

        init {
            // The listener reads item when the tap happens, so the one listener set here follows
            // rebinding.
            itemView.setOnClickListener {
                handleMethodClick(item as PaymentMethod)
            }
        }

        /**
         * Each holder owns one nested adapter, reused across binds. The brand it passes back is
         * ignored, and the outer PaymentMethod of this row is reported instead.
         */
        private val payByLinkAdapter = PayByLinkAdapter(this::onPayByLinkSelected)

        @Suppress("UNUSED_PARAMETER")
        private fun onPayByLinkSelected(method: PayByLinkMethod) {
            notifyItemSelected(item as PaymentMethod)
        }

        override fun bindData(item: Any) {
            bindItem(item as PaymentMethod)
        }

        protected fun bindItem(item: PaymentMethod) {
            with(getBinding() as ItemCellRadioPaymentBinding) {
                // Both optional sections are hidden before the subtype checks, so a recycled row
                // starts from the same state whatever it showed before.
                payment.setPayByLinksVisible(false)
                payment.setSubtitleAndActionVisible(false)
                if(item is PaymentMethod.PayByLink) {
                    payment.bindPayByLinks(payByLinkAdapter, item)
                }
                if(item is PaymentMethod.Card) {
                    payment.bindCard(item, addCreditCardAction)
                }
                payment.setRadioImage(item)
                payment.setText(item.name(itemView.context))
                payment.setChecked(item.isSelected)
            }
        }

        private fun handleMethodClick(method: PaymentMethod) {
            // A card method without saved details first triggers addCreditCardAction with its
            // posId and name. It is still selected and reported either way.
            if(method is PaymentMethod.Card){
                if(method.debitCardDetails==null){
                    addCreditCardAction(method.posId,method.name)
                }
            }
            updateSelection(method)
            notifyItemSelected(method)
        }
    }

    /**
     * Flags are changed in place on the shared items, and notifyDataSetChanged rebinds every row
     * so the radio states match.
     */
    private fun updateSelection(method: PaymentMethod) {
        items.forEach { m -> (m as PaymentMethod).isSelected = false }
        method.isSelected = true
        notifyDataSetChanged()
    }

    private fun selectPayByLink(source: PaymentMethod.PayByLink, payByLinkMethod: PayByLinkMethod?) {
        // Flags the first entry whose value equals the given method's value. When nothing matches,
        // the list is left untouched.
        source.payByLinks
            .firstOrNull { m -> m.value == payByLinkMethod?.value }
            ?.apply {
                isSelected = true
            }
    }

    /**
     * Only the first Card item receives the details and is reported; the list is redrawn even when
     * no card exists.
     */
    fun onDebitCardDetailsEntered(debitCardDetails: DebitCardDetails){
        val cardMethod = items.firstOrNull{m->m is PaymentMethod.Card }
        if(cardMethod!=null) {
            (cardMethod as PaymentMethod.Card).debitCardDetails = debitCardDetails
            notifyItemSelected(cardMethod)
        }

        notifyDataSetChanged()
    }

    /**
     * Returns the first ready method in list order, or null when none qualifies or the list is
     * empty.
     */
    fun findReadyMethod(): PaymentMethod? {
        return items.firstOrNull{m -> (m as PaymentMethod).isReady()} as PaymentMethod?
    }

    fun selectPaymentMethod(selectedPaymentMethod: PaymentMethod?) {
        if (selectedPaymentMethod != null) {
            // The target is this adapter's own item, found as the first instance of the passed
            // object's class, so the list's object is changed, not the argument. For example,
            // passing a Card copies its debitCardDetails onto the first Card item, then selects
            // and reports that item. If no such item exists, nothing happens.
            val target = items.filterIsInstance(selectedPaymentMethod.javaClass).firstOrNull()
            if (target is PaymentMethod.PayByLink) {
                selectPayByLink(
                    target,
                    (selectedPaymentMethod as? PaymentMethod.PayByLink)?.selectedPayByLink()
                )
            }
            if(target is PaymentMethod.Card){
                // Details from the passed card replace the target's, including a null value.
                target.debitCardDetails = (selectedPaymentMethod as? PaymentMethod.Card)?.debitCardDetails
            }
            if(target !=null) {
                updateSelection(target)
                notifyItemSelected(target)
            }
        }
    }
}
