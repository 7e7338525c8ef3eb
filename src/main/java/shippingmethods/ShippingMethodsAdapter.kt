/*
 * Shows a list of shipping methods, optionally followed by one footer row, and tracks which method
 * is selected. setShippingMethods replaces the whole list and stores the banner used by the
 * delivery-to-store row. selectPickupPoint and selectShippingMethod clear every selection flag,
 * mark one method, report it through shippingMethodToggled and redraw all rows. Row views never
 * change the selection themselves; taps go back to the caller through the constructor callbacks.
 * Inside a method row, the package size warning must be bound before the pickup point action,
 * because the action's visibility reads the warning's visibility.
 */
package shippingmethods

import spans.SpannableBuilder
import spans.TextStyles.colorStyle

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter

import app.ui.extensions.hide
import app.ui.extensions.isDarkTheme
import app.ui.extensions.setVisible
import app.ui.extensions.show
import app.ui.extensions.underlineText

import android.content.res.Configuration
import android.view.View

import androidx.core.content.ContextCompat

import pl.normerix.app.R
import pl.normerix.app.data.entities.ShipmentBanner
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.ShippingMethodContent
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.ShippingMethodsFooter
import pl.normerix.app.data.entities.ShippingPickupPoint
import pl.normerix.app.data.entities.pickupPointToAddressLine
import pl.normerix.app.databinding.ItemShippingMethodBinding
import pl.normerix.app.databinding.ItemShippingMethodFooterBinding

/**
 * The callbacks fire on a row tap, on the pickup point "change" button, on a footer tap (with the
 * footer text), and after a selection change.
 */
class ShippingMethodsAdapter(
    private val shippingMethodAction: (ShippingMethod) -> Unit,
    private val pickupPointAction: (ShippingMethod) -> Unit,
    private val footerAction: (String) -> Unit,
    private val shippingMethodToggled: (ShippingMethod) -> Unit

) : TypedListAdapter() {

    /**
     * Shared by all rows and read only while a DELIVER_TO_STORE row binds. It changes only in
     * setShippingMethods, which then redraws every row.
     */
    private var banner: ShipmentBanner? = null

    /**
     * Each entry maps an item class to its binding inflater and view holder, so ShippingMethod
     * items become method rows and the ShippingMethodsFooter object becomes the footer row.
     */
    private val itemDelegates = listOf(
        ItemType(ShippingMethod::class, ItemShippingMethodBinding::inflate) {
            ShippingMethodViewHolder(it)
        },
        ItemType(ShippingMethodsFooter::class, ItemShippingMethodFooterBinding::inflate) {
            FooterViewHolder(it)
        }
    )

    override fun getItemTypes() = itemDelegates

    /**
     * Gives the type of the first item whose isSelected is true, or null when none is selected.
     * Every item is cast to ShippingMethodContent while searching.
     */
    val selectedType: ShippingMethodType?
        get() = items.firstOrNull { (it as ShippingMethodContent).isSelected }
            ?.let { it as ShippingMethod }
            ?.type

    /**
     * The footer is added after every method, so it is always the last row.
     */
    fun setShippingMethods(shippingMethods: List<Any>, showFooter: Boolean, banner: ShipmentBanner?) {
        items.clear()
        items.addAll(shippingMethods)

        if (showFooter) {
            items.add(ShippingMethodsFooter)
        }

        this.banner = banner

        notifyDataSetChanged()
    }

    /**
     * Matches by id. With no match, nothing changes and no callback fires. A null point still
     * selects the method and clears its stored pickup point.
     */
    fun selectPickupPoint(shippingMethodId: String, point: ShippingPickupPoint?) {
        items.firstOrNull { (it as ShippingMethodContent).id == shippingMethodId }
            ?.let { it as ShippingMethodContent }
            ?.let { method ->
                items.forEach { (it as ShippingMethodContent).isSelected = false }
                method.isSelected = true
                method.pickupPoint = point

                // The callback runs before the redraw, with the flags already updated.
                shippingMethodToggled(method as ShippingMethod)
                notifyDataSetChanged()
            }
    }

    /**
     * The given object is marked directly, with no lookup in items. If it is not one of the listed
     * entries, no row shows as selected after the redraw.
     */
    fun selectShippingMethod(shippingMethod: ShippingMethod) {
        items.forEach {
            (it as ShippingMethodContent).isSelected = false
        }

        shippingMethod.isSelected = true

        shippingMethodToggled(shippingMethod)
        notifyDataSetChanged()
    }

    inner class ShippingMethodViewHolder(private val binding: ItemShippingMethodBinding) :
        BaseViewHolder(binding) {

        init {
            // Set once per holder. item is read at tap time, so a reused holder reports whatever
            // it is currently bound to.
            itemView.setOnClickListener { onRowClick(it) }
        }

        private fun onRowClick(view: View) {
            shippingMethodAction(item as ShippingMethod)
        }

        /**
         * Keeps only the night bits of uiMode and compares them with UI_MODE_NIGHT_YES.
         */
        private val isDarkMode: Boolean
            get() {
                val uiMode =
                    itemView.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                return uiMode == Configuration.UI_MODE_NIGHT_YES
            }

        /**
         * Each branch both hides and shows a view, because a recycled holder may still show the
         * other layout.
         */
        private fun bindDescription(binding: ItemShippingMethodBinding, method: ShippingMethod) {
            when (method.type) {
                ShippingMethodType.HEBE_EXPRESS -> {
                    binding.shippingSubtitle.hide()
                    binding.bulletSpecial.show()
                    binding.bulletSpecial.text = method.description()
                }

                else -> {
                    binding.bulletSpecial.hide()
                    binding.shippingSubtitle.show()
                    binding.shippingSubtitle.text = method.description()
                }
            }
        }

        private fun bindRightAction(binding: ItemShippingMethodBinding, method: ShippingMethod) {
            // The subtitle is the pickup point's address line, or an empty string when no point is
            // set.
            binding.action.showSubtitleCompact(
                subtitleText = method.pickupPoint?.let { it.pickupPointToAddressLine(itemView.context) } ?: "",
                buttonText = itemView.context.getString(R.string.change),
            ) {
                notifyPickupPointAction(method)
            }

            // The pickup point action is only offered while no package size warning is shown
            binding.action.setVisible(
                method.pickupPoint != null && binding.exceedingPackageSizeMessageText.visibility != View.VISIBLE
            )
        }

        private fun notifyPickupPointAction(method: ShippingMethod) {
            pickupPointAction(method)
        }

        /**
         * The title is the name, a space and the formatted price. When shouldColorPrice is true,
         * the price text is given the primary color via applyStyle. For example, "Courier 9.99"
         * would get the color only on "9.99".
         */
        private fun bindTitle(binding: ItemShippingMethodBinding, method: ShippingMethod) {
            val priceString = method.currency.formatAsPrice(method.price)
            val priceStringColored = priceString.takeIf { method.shouldColorPrice() }

            // This is a var because it may be replaced by the styled version.
            var result: CharSequence = buildString {
                append(method.name)
                append(" ")
                append(priceString)
            }

            if (priceStringColored != null) {
                val stringBuilder = SpannableBuilder(result)
                val colorSpan = stringBuilder.applyStyle(
                    priceStringColored,
                    colorStyle(ContextCompat.getColor(itemView.context, R.color.primary))
                )
                result = colorSpan
            }
            binding.shippingTitle.text = result
        }

        override fun bindData(data: Any) {
            bindItem(data as ShippingMethod)
        }

        protected fun bindItem(item: ShippingMethod) = with(binding) {
            // Disabled so it only mirrors isSelected; selection goes through the row click and the
            // caller.
            radioButton.isEnabled = false
            radioButton.isChecked = item.isSelected

            // Delivery to store: recommendation label and optional shipment banner
            if (item.type == ShippingMethodType.DELIVER_TO_STORE) {
                shippingBadge.show()
                // Hidden first so a recycled row drops an old banner when the banner or its text
                // is null.
                this.shippingMethodBanner.hide()
                this@ShippingMethodsAdapter.banner?.let { shipmentBanner: ShipmentBanner ->
                    val text = shipmentBanner.text ?: return@let
                    val showInDarkMode = isDarkMode
                    with(this.shippingMethodBanner) {
                        show()
                        bindBanner(
                            shipmentBanner.iconUrl,
                            text,
                            tint = if (itemView.context.isDarkTheme()) shipmentBanner.backgroundColorDarkMode else shipmentBanner.backgroundColor
                        )
                    }
                }
            } else {
                this.shippingMethodBanner.hide()
                shippingBadge.hide()
            }
            bindTitle(this, item)
            bindDescription(this, item)
            // Bound before bindRightAction, which hides the action while this warning is visible.
            val exceedingPackageSizeText = item.exceedingPackageSizeMessage()
            exceedingPackageSizeMessageText.text = exceedingPackageSizeText
            exceedingPackageSizeMessageText.setVisible(exceedingPackageSizeText != null)
            val isEnabled = item.isEnabled()
            // A disabled row does not pass taps to onRowClick, and the overlay marks it visually.
            itemView.isEnabled = isEnabled
            disabledOverlay.visibility = if (isEnabled) View.GONE else View.VISIBLE
            bindRightAction(this, item)
        }
    }

    inner class FooterViewHolder(private val binding: ItemShippingMethodFooterBinding) :
        BaseViewHolder(binding) {

        /**
         * The caller receives the footer's displayed text, not a separate id.
         */
        private fun onFooterClick(view: View) {
            footerAction(binding.shippingMethodFooter.text.toString())
        }

        override fun bindData(data: Any) {
            bindFooter(data as ShippingMethodsFooter)
        }

        protected fun bindFooter(item: ShippingMethodsFooter) {
            // Runs on every bind, so the listener is replaced each time the footer is rebound.
            binding.shippingMethodFooter.underlineText()
            binding.shippingMethodFooter.setOnClickListener { onFooterClick(it) }
        }
    }
}
