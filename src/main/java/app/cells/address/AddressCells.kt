/*
 * Extension functions fill a CellListSpecial by calling setContent with a localized title, a
 * subtitle built from address or contact data, and an arrow flag, then call show(). The billing
 * and corporate variants take an optional action. Only when both the button text and its callback
 * are given does the composed description move from the subtitle into the right-side action title,
 * beside the button. The customer and shipment variants format name, email and phone through one
 * string resource and append the address text on a new line.
 */
package app.cells.address

import androidx.annotation.StringRes
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.data.entities.Address
import pl.normerix.app.data.entities.CartBillingAddress
import pl.normerix.app.data.entities.CorporateBasicData
import pl.normerix.app.data.entities.CustomerBasicData
import pl.normerix.app.data.entities.OrderShipmentAddress
import pl.normerix.app.data.entities.toText
import pl.normerix.app.presentation.common.components.cells.CellListSpecial

/**
 * Shows one resource string as the title with no subtitle. Here `enabled` defaults to true, unlike
 * the other setters, which default to false.
 */
fun CellListSpecial.setStringResource(
        @StringRes resId: Int,
        enabled: Boolean = true) {

    setContent(
        titleText = context.getString(resId),
        subtitleText = null,
        isArrowVisible = enabled
    )
    show()
}

fun CellListSpecial.setBillingAddress(
    billingAddress: CartBillingAddress,
    tin: String,
    enabled: Boolean = false,
    action: String? = null,
    onPerformAction: (() -> Unit)? = null)
{
    // Both must be non-null. If only one is given, the description stays in the subtitle, yet
    // action and onPerformAction are still forwarded to setContent.
    val actionable = action != null && onPerformAction != null
    // Builds three lines: the company name, then the account_nip label followed by tin, then the
    // billing address text.
    val description = "${billingAddress.companyName}\n${context.getString(R.string.account_nip)} $tin\n${billingAddress.toText()}"

    // With an action, the description is shown as the label instead of the content
    setContent(
        titleText = context.getString(R.string.address),
        subtitleText = if (actionable) null else description,
        isArrowVisible = enabled,
        rightActionTitleText = if (actionable) description else null,
        rightActionButtonText = action,
        rightActionButtonAction = onPerformAction
    )
    show()
}

fun CellListSpecial.setCorporateAddress(
    corporateBasicData: CorporateBasicData,
    address: Address,
    enabled: Boolean = false,
    action: String? = null,
    onPerformAction: (() -> Unit)? = null) {

    val actionable = action != null && onPerformAction != null
    // The corporate data text needs the context to build; the address text follows on the next
    // line.
    val description = "${corporateBasicData.toText(context)}\n${address.toText()}"

    // With an action, the description is shown as the label instead of the content
    setContent(
        titleText = context.getString(R.string.address),
        subtitleText = if (actionable) null else description,
        isArrowVisible = enabled,
        rightActionTitleText = if (actionable) description else null,
        rightActionButtonText = action,
        rightActionButtonAction = onPerformAction
    )
    show()
}

fun CellListSpecial.setCustomerData(
        customerBasicData: CustomerBasicData,
        address: Address,
        enabled: Boolean = false) {

    setContent(
            titleText = context.getString(R.string.data),
            subtitleText = context.getString(R.string.customerAddressPhoneEmail,
                    customerBasicData.firstName,
                    customerBasicData.lastName,
                    customerBasicData.email,
                    "${customerBasicData.phonePrefix} ${customerBasicData.phoneNumber}") + "\n${address.toText()}",
            isArrowVisible = enabled
    )
    show()
}

fun CellListSpecial.setShipmentAddress(
        orderShipmentAddress: OrderShipmentAddress,
        enabled: Boolean = false) {

    setContent(
            titleText = context.getString(R.string.data),
            subtitleText = context.getString(R.string.customerAddressPhoneEmail,
                    orderShipmentAddress.firstName,
                    orderShipmentAddress.lastName,
                    orderShipmentAddress.email,
                    "${orderShipmentAddress.phonePrefix} ${orderShipmentAddress.phoneNumber}") + "\n${orderShipmentAddress.toText()}",
            isArrowVisible = enabled
    )
    show()
}

fun CellListSpecial.setInfoCell(
    title: String?,
    label: String?,
    enabled: Boolean = false) {

    // The title is always the note resource. The `title` parameter becomes the subtitle and
    // `label` the right-side action title, with nulls passed through unchanged.
    setContent(
        titleText = context.getString(R.string.note),
        subtitleText = title,
        isArrowVisible = enabled,
        rightActionTitleText = label,
    )
    show()
}
