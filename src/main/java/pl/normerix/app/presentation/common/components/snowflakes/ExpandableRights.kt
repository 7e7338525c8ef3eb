/*
 * Renders a marketing-consent block. bindCustomerConsents either locks and hides everything when
 * the customer already accepted an agreement, or starts two Rx subscriptions that keep the general
 * marketing checkbox in step with the email, SMS and push checkboxes. Both subscriptions go into
 * one shared CompositeDisposable that clearSubscriptions empties, so binding again without
 * clearing first adds more observers. A tap on the icon toggles the collapsing container and
 * rotates the arrow.
 */
package pl.normerix.app.presentation.common.components.snowflakes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.hide
import app.ui.extensions.show
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.databinding.LayoutExpandableRightsBinding
import pl.normerix.app.presentation.common.components.CheckboxRow

class ExpandableRights(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding: LayoutExpandableRightsBinding = LayoutExpandableRightsBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts true and flips on each icon tap: when true, the tap shows the container; when false,
     * it hides it.
     */
    private var expanded: Boolean = true

    private var disposables = CompositeDisposable()


    init {
        setupToggle()
    }

    private fun setupToggle() {
        binding.icon.setOnClickListener {
            expanded = if (expanded) {
                binding.collapsingContainer.show()
                false
            } else {
                binding.collapsingContainer.hide()
                true
            }

            rotateArrow()
        }
    }

    /**
     * Forces the box checked, disables it and hides it, so a consent already given stays set but
     * cannot be seen or changed.
     */
    private fun lockChecked(box: CheckboxRow): CheckboxRow {
        box.setChecked(true)
        box.isEnabled = false
        box.hide()
        return box
    }

    private fun lockAcceptedConsents(
        emailAccepted: Boolean,
        smsAccepted: Boolean,
        pushAccepted: Boolean
    ) {
        if (emailAccepted) {
            lockChecked(binding.termsAndPolicyMarketingEmailCheckbox)
        }
        if (smsAccepted) {
            lockChecked(binding.termsAndPolicyMarketingSmsCheckbox)
        }
        if (pushAccepted) {
            lockChecked(binding.termsAndPolicyMarketingPushCheckbox)
        }
    }

    /**
     * rotationBy is relative, so each tap adds 180 degrees, and two taps bring the arrow back to
     * its starting angle.
     */
    private fun rotateArrow() {
        binding.icon.animate()
            .rotationBy(180f)
            .setDuration(200)
            .start()
    }

    // Keeps the general marketing checkbox and the per-channel checkboxes in sync
    private fun observeConsents(list: List<CheckboxRow>) {
        // skipInitialValue ignores the state at subscription, so only later master changes reach
        // the children. Checking the master checks all children only if none is checked yet.
        // Unchecking it clears all children only if some are still checked.
        val masterSubscription = binding.termsAndPolicyMarketingCheckbox
            .observeCheckedChanges
            .skipInitialValue()
            .subscribe { isChecked ->
                if (isChecked) {
                    if (list.isNotEmpty() && list.none { it.isChecked }) {
                        list.forEach { it.setChecked(true) }
                    }
                } else {
                    if (list.isNotEmpty() && list.any { it.isChecked }) {
                        list.forEach { it.setChecked(false) }
                    }
                }
            }
        disposables.add(masterSubscription)


        // combineLatest emits only after every child has emitted once, then on each child change,
        // with values in list order. The master becomes whether any child is checked, and it is
        // written only when its state differs.
        val childrenSubscription = Observable.combineLatest(
            list.map { it.observeCheckedChanges },
            ConsentsCombiner()
        ).subscribe { isChildChecked ->
            if (isChildChecked.isNotEmpty() && isChildChecked.any { it }) {
                if (!binding.termsAndPolicyMarketingCheckbox.isChecked) {
                    binding.termsAndPolicyMarketingCheckbox.setChecked(true)
                }
            } else {
                if (binding.termsAndPolicyMarketingCheckbox.isChecked) {
                    binding.termsAndPolicyMarketingCheckbox.setChecked(false)
                }
            }
        }
        disposables.add(childrenSubscription)
    }

    /**
     * CompositeDisposable.clear disposes every stored subscription but leaves the container usable
     * for a later bind.
     */
    fun clearSubscriptions() {
        disposables.clear()
    }

    fun bindCustomerConsents(customer: SignUpCustomer?) {
        // A null customer takes the subscription branch, as does one with no accepted agreement.
        if (customer != null && customer.anyAgreementAccepted()) {
            lockAcceptedConsents(
                customer.agreementEmail,
                customer.agreementSms,
                customer.agreementPush
            )
            lockChecked(binding.termsAndPolicyMarketingCheckbox)
            hide()
        } else {
            observeConsents(
                listOf(
                    binding.termsAndPolicyMarketingEmailCheckbox,
                    binding.termsAndPolicyMarketingSmsCheckbox,
                    binding.termsAndPolicyMarketingPushCheckbox
                )
            )
        }
    }

    // Turns the latest values of all combined sources into a list of checked states
    class ConsentsCombiner : Function<Array<Any>, List<Boolean>> {
        /**
         * Each value is cast to Boolean, so a source emitting any other type fails with
         * ClassCastException.
         */
        override fun apply(values: Array<Any>): List<Boolean> {
            return values.toList().map { it as Boolean }
        }
    }
}
