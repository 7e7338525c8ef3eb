/*
 * Renders the checkout shipping block as a primary row with an optional HEBE_EXPRESS view, plus a
 * secondary option. The secondary option is either a HEBE_EXPRESS view or a DELIVER_TO_STORE row.
 * bind() fills the primary part, then the secondary part, from CheckoutPreferredShippingMethods,
 * and routes taps to the host lambdas. The view keeps no data of its own. isSelectionValid reads
 * the checked state directly from the child views. On failure it puts the primary row into an
 * error state, which resetPrimaryTitle undoes at the start of the next check.
 */
package pl.normerix.app.presentation.common.views.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.isDarkTheme
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.data.entities.CheckoutPreferredShippingMethods
import pl.normerix.app.data.entities.ShipmentBanner
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.pickupPointToAddressLine
import pl.normerix.app.databinding.LayoutShippingMethodSectionBinding

class ShippingMethodSectionView constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    val binding =
        LayoutShippingMethodSectionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Undoes showEmptyPrimary. When the primary row's hasTitleText matches the numeric string
     * resource that showEmptyPrimary sets as subtitle, the row goes back to the plain title with
     * no subtitle and a visible arrow.
     */
    private fun resetPrimaryTitle() {
        if (binding.primaryShippingMethod.hasTitleText(context.getString(2131952436))) {
            binding.primaryShippingMethod.setContent(
                titleText = context.getString(R.string.checkout_shipping_type_title),
                subtitleText = null,
                isArrowVisible = true
            )
        }
    }

    /**
     * priceColorIfNeeded repeats the formatted price only when shouldColorPrice() is true, and is
     * null otherwise. The branches are checked in order, so a HEBE_EXPRESS method wins even when
     * it has a pickup point. Example: a pickup-point method named X with formatted price P gets
     * right title "X P", its address line, a map link and a choose button that calls
     * primaryPickupPointAction.
     */
    private fun bindPrimaryMethod(
        shippingMethod: ShippingMethod?,
        primaryPickupPointAction: (shippingMethod: ShippingMethod) -> Unit
    ) {
        val priceString = shippingMethod?.currency?.formatAsPrice(shippingMethod.price)
        val priceColorIfNeeded = priceString.takeIf {
            shippingMethod?.shouldColorPrice() == true
        }
        if (shippingMethod?.type == ShippingMethodType.HEBE_EXPRESS) {
            binding.primaryShippingMethod.setContent(
                titleText = context.getString(R.string.checkout_shipping_type_title),
                subtitleText = null,
                isArrowVisible = true
            )
            // priceString!! throws NullPointerException if formatting produced null, so this
            // branch needs a currency and a formattable price.
            binding.primaryHebeExpress.setShipment(
                title = shippingMethod.name,
                price = priceString!!,
                description = shippingMethod.description().orEmpty(),
                isNumeric = shippingMethod.shouldColorPrice(),
                subtitle = context.getString(R.string.choose_title)
            )
            binding.primaryHebeExpress.show()
        } else if (shippingMethod?.pickupPoint != null) {
            binding.primaryShippingMethod.setContent(
                titleText = context.getString(R.string.checkout_shipping_type_title),
                subtitleText = null,
                isArrowVisible = true,
                rightActionTitleText = "${shippingMethod.name} $priceString",
                rightActionSubtitleText = priceColorIfNeeded,
                rightActionDetailsText = shippingMethod.pickupPoint.pickupPointToAddressLine(context),
                rightActionDetailsLinkText = context.getString(R.string.checkout_shipping_methods_show_on_map),
                rightActionButtonText = context.getString(R.string.choose_title)
            ) {
                primaryPickupPointAction(shippingMethod)
            }
            binding.primaryHebeExpress.hide()
        } else if (shippingMethod == null) {
            binding.primaryShippingMethod.setContent(
                titleText = context.getString(R.string.checkout_shipping_type_title),
                subtitleText = null,
                isArrowVisible = true
            )
            binding.primaryHebeExpress.hide()
        } else {
            binding.primaryShippingMethod.setContent(
                titleText = context.getString(R.string.checkout_shipping_type_title),
                subtitleText = null,
                isArrowVisible = true,
                rightActionTitleText = "${shippingMethod.name} $priceString",
                rightActionSubtitleText = priceColorIfNeeded,
            )
            binding.primaryHebeExpress.hide()
        }
    }

    /**
     * Secondary options appear only when a primary method exists. A HEBE_EXPRESS secondary uses
     * its own view, and a tap there calls secondaryPickupPointAction. A DELIVER_TO_STORE secondary
     * uses the secondary row with a choose button. Any other type, or a null secondary, hides both
     * views.
     */
    private fun bindSecondaryMethod(
        primaryShippingMethod: ShippingMethod?,
        secondaryShippingMethod: ShippingMethod?,
        secondaryPickupPointAction: (shippingMethod: ShippingMethod) -> Unit,
        shipmentBanner: ShipmentBanner?
    ) {
        if (primaryShippingMethod != null && secondaryShippingMethod?.type == ShippingMethodType.HEBE_EXPRESS) {
            binding.secondaryHebeExpress.setShipmentWithAction(
                title = secondaryShippingMethod.name,
                price = secondaryShippingMethod.currency.formatAsPrice(secondaryShippingMethod.price),
                action = { secondaryPickupPointAction(secondaryShippingMethod) },
                description = secondaryShippingMethod.description().orEmpty(),
                isNumeric = secondaryShippingMethod.shouldColorPrice()
            )
            binding.secondaryHebeExpress.show()
            binding.secondaryShippingMethod.hide()
        } else if (primaryShippingMethod != null && secondaryShippingMethod?.type == ShippingMethodType.DELIVER_TO_STORE) {
            val priceString = secondaryShippingMethod.currency.formatAsPrice(secondaryShippingMethod.price)
            val priceColorIfNeeded = priceString.takeIf { secondaryShippingMethod.shouldColorPrice() }
            binding.secondaryShippingMethod.setRightAction(
                rightActionTitleText = "${secondaryShippingMethod.name} $priceString",
                rightActionDetailsUrl = priceColorIfNeeded,
                rightActionDetailsLinkUrl = context.getString(R.string.checkout_shipping_methods_show_store_locator),
                rightActionSubtitleText = context.getString(R.string.checkout_shipping_methods_select_store),
                rightActionButtonText = context.getString(R.string.choose_title)
            ) {
                secondaryPickupPointAction(secondaryShippingMethod)
            }
            // The banner is hidden first so one from an earlier bind disappears when this bind has
            // no text. It is shown again only for non-null shipmentBanner.text. iconUrl goes in as
            // title, and the background colour picked by isDarkTheme() goes in as link.
            binding.secondaryShippingMethod.binding.banner.hide()
            if (shipmentBanner?.text != null) {
                binding.secondaryShippingMethod.showBanner(
                    title = shipmentBanner.iconUrl,
                    text = shipmentBanner.text,
                    link = if (context.isDarkTheme()) shipmentBanner.backgroundColorDarkMode else shipmentBanner.backgroundColor
                )
            }
            binding.secondaryHebeExpress.hide()
            binding.secondaryShippingMethod.show()
        } else {
            binding.secondaryShippingMethod.hide()
            binding.secondaryHebeExpress.hide()
        }
    }

    /**
     * The primary part must be bound before the secondary part. The container tap passes this
     * bind's primary method, which may be null, to sectionAction.
     */
    fun bind(
        preferredShippingMethods: CheckoutPreferredShippingMethods,
        shipmentBanner: ShipmentBanner?,
        sectionAction: (initialShippingMethod: ShippingMethod?) -> Unit,
        primaryPickupPointAction: (shippingMethod: ShippingMethod) -> Unit,
        secondaryPickupPointAction: (shippingMethod: ShippingMethod) -> Unit
    ) {
        bindPrimaryMethod(
            shippingMethod = preferredShippingMethods.primaryShippingMethod,
            primaryPickupPointAction = primaryPickupPointAction
        )
        bindSecondaryMethod(
            primaryShippingMethod = preferredShippingMethods.primaryShippingMethod,
            secondaryShippingMethod = preferredShippingMethods.secondaryShippingMethod,
            secondaryPickupPointAction = secondaryPickupPointAction,
            shipmentBanner = shipmentBanner
        )
        binding.optionsContainer.setOnClickListener {
            sectionAction(preferredShippingMethods.primaryShippingMethod)
        }
    }

    /**
     * Error state: the title is kept, the numeric string resource 2131952436 becomes a red
     * subtitle, and the HEBE_EXPRESS primary view is hidden.
     */
    private fun showEmptyPrimary() {
        binding.primaryShippingMethod.setContent(
            titleText = context.getString(R.string.checkout_shipping_type_title),
            subtitleText = context.getString(2131952436),
            isArrowVisible = true,
            subtitleColor = R.color.red
        )
        binding.primaryHebeExpress.hide()
    }

    /**
     * resetPrimaryTitle runs first so the error left by an earlier failed check is cleared before
     * re-evaluating. The selection is valid when either the primary row's right action or the
     * HEBE_EXPRESS toggle is checked. Otherwise the error state is applied and false is returned.
     */
    fun isSelectionValid(): Boolean {
        resetPrimaryTitle()
        return (binding.primaryShippingMethod.isRightActionChecked || binding.primaryHebeExpress.isToggleChecked).also {
            if (!it) {
                showEmptyPrimary()
            }
        }
    }
}
