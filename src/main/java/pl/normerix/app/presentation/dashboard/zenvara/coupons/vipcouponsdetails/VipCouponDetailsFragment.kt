/*
 * Shows one VIP coupon from the navigation arguments, either as activated (with its code) or as
 * inactive (with a points-priced activate button). onViewCreated first listens for an activation
 * result on the back stack, then binds the coupon. Both the argument path and the result path end
 * in bindActivatedCoupon, which stores the code that sharing later copies. How the code is
 * displayed depends on the coupon's consumption channel, and barcode channels raise screen
 * brightness. onDestroyView undoes the brightness change and cancels the deep-link subscription.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.vipcouponsdetails

import androidx.navigation.NavArgsLazy
import app.coupons.CouponTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import coupon.VipCouponDetailsFragmentArgs
import app.ui.extensions.allowScreenOff
import app.ui.extensions.cancelIfActive
import app.ui.extensions.copyToClipboard
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.formatDay
import app.ui.extensions.hide
import app.ui.extensions.isWithinNextDays
import app.ui.extensions.keepScreenOnMaxBrightness
import app.ui.extensions.loadImageUrl
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.observeResultForBackStack
import app.ui.extensions.openPromotion
import app.ui.extensions.handleDeepLinkState
import app.ui.extensions.show
import app.ui.extensions.showMessage
import app.ui.extensions.showToast
import app.ui.extensions.trackFragmentScreen
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiLoyaltyCouponDiscountType
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.ConsumptionChannel
import pl.normerix.app.databinding.FragmentVipCouponDetailsBinding
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel
import pl.normerix.app.presentation.deeplink.getPromotionId
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import app.analytics2.ScreenTracker
import app.viewbinding.viewBinding

@OptIn(KoinInternalApi::class)
class VipCouponDetailsFragment :
    Fragment(R.layout.fragment_vip_coupon_details) {

    /**
     * Arguments are parsed lazily on first access. A fragment created without an arguments bundle
     * fails here with IllegalStateException.
     */
    private val args: VipCouponDetailsFragmentArgs by NavArgsLazy(VipCouponDetailsFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val binding: FragmentVipCouponDetailsBinding by viewBinding(
        FragmentVipCouponDetailsBinding::bind
    )

    /**
     * This dependency and the four below are resolved from the fragment's Koin scope on first use,
     * not when the fragment is constructed.
     */
    private val screenTracker: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(ScreenTracker::class, null, null)
    }
    private val analytics: CouponTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(CouponTracker::class, null, null)
    }
    private val deepLinkViewModel: DeepLinkViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(DeepLinkViewModel::class, null, null)
    }
    private val dashboardDeepLinkState: DashboardDeepLinkState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(DashboardDeepLinkState::class, null, null)
    }
    private val sessionConfig: AppSessionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AppSessionConfig::class, null, null)
    }

    /**
     * Holds the deep-link state subscription made in bindCoupon, which onDestroyView cancels.
     */
    private var disposable: Disposable? = null

    /**
     * Holds the code of an activated coupon. It stays null until bindActivatedCoupon runs, and
     * while it is null onShareClicked copies nothing.
     */
    private var activatedCouponCode: String? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverses keepScreenOnMaxBrightness, which bindCouponCode applies for barcode channels.
        // It runs whether or not brightness was raised.
        requireActivity().allowScreenOff()
        disposable?.cancelIfActive()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        // Runs on every resume, so coming back from another screen reports the coupon view again.
        analytics.onShowCoupon(args.coupon.title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before bindCoupon. A result under this key for this destination rebinds the
        // screen as activated, using the code the result carries.
        observeResultForBackStack(R.id.vipCouponDetailsFragment, "coupon_activated_event") { result: String ->
            bindActivatedCoupon(result)
        }
        bindCoupon()
    }

    private fun bindCoupon() = with(binding) {
        showMessage(getString(R.string.coupon_disclaimer_info_label))

        scrollView.elevateAppBarOnScroll(appBar.root)
        shapeableImageView.loadImageUrl(args.coupon.imageUrl)
        // Uses the display text when one is given. Otherwise it builds the text: a PERCENT
        // discount of 20 becomes "-20%", and any other type puts the short currency label after
        // the value.
        titleTextView.text = args.coupon.discountDisplayValue
            ?: (if (args.coupon.discountType == ApiLoyaltyCouponDiscountType.PERCENT) {
                "-${args.coupon.discountValue}%"
            } else {
                "-${args.coupon.discountValue}${getString(R.string.coupon_discount_pln_value_short_label)}"
            })
        eighthTextView.text = args.coupon.title
        fourthTextView.text = args.coupon.detailsTitle ?: args.coupon.title
        // isActivated picks the layout. An activated coupon uses the code from the arguments,
        // which may be null.
        when {
            args.coupon.isActivated -> {
                bindActivatedCoupon(args.coupon.code)
            }

            else -> {
                bindInactiveCoupon()
            }
        }

        // Each state this stream emits goes to handleDeepLinkState.
        disposable = deepLinkViewModel.observeDeepLinkState(viewLifecycleOwner).subscribe(::handleDeepLinkState)
    }

    private fun bindActivatedCoupon(couponCode: String?) = with(binding) {
        vipCouponCodeComponent.show()
        vipCouponCodeComponent.setExpirationDate(args.coupon.dateTo)
        // imageView is shown only when isWithinNextDays holds for dateTo. Nothing in this method
        // hides it again.
        if (args.coupon.dateTo.isWithinNextDays()) {
            imageView.show()
        }
        // Stored before the code is bound, so the share action copies the same code that is shown.
        activatedCouponCode = couponCode
        bindCouponCode(couponCode)

        vipCouponCodeComponent.setOnActionClicked {
            onShareClicked()
        }

        // After activation, the inactive-state content and the activate button are hidden.
        contentLayout.hide()
        buttonWideSpecial.hide()

        // Both text views receive the same valid-until text.
        thirdTextView.text =
            getString(R.string.coupon_screen_valid_until, args.coupon.dateTo.formatDay())
        seventhTextView.text =
            getString(R.string.coupon_screen_valid_until, args.coupon.dateTo.formatDay())

        // The button keeps its layout text when buttonName is null.
        showDeeplinkButton(args.coupon.buttonName, args.coupon.deeplink)
    }

    private fun bindInactiveCoupon() = with(binding) {
        val price = args.coupon.price
        val id = args.coupon.id

        // Called without a code, bindCouponCode only sets the channel validity text and leaves
        // screen brightness as it is.
        vipCouponCodeComponent.hide()
        contentLayout.show()
        bindCouponCode()
        thirdTextView.text =
            getString(
                R.string.coupon_screen_valid_until_to_activate,
                args.coupon.dateTo.formatDay()
            )
        seventhTextView.text =
            getString(
                R.string.coupon_screen_valid_until_to_activate,
                args.coupon.dateTo.formatDay()
            )
        // The activate button is set up only when both price and id are present.
        if (price != null && id != null) {
            showActivateButton(price, id)
        }

        // In the inactive layout, the compact button opens the coupon's deep link.
        setupDeepLinkClick()
    }

    private fun setupDeepLinkClick() = with(binding) {
        buttonCompactPrimary.setOnClickListener {
            openRawDeepLink(args.coupon.deeplink)
        }
    }

    /**
     * Copies the stored code if there is one. The toast and the copy analytics event happen in
     * every case.
     */
    private fun onShareClicked() {
        activatedCouponCode?.let { code ->
            copyToClipboard(text = code)
        }
        showToast(R.string.code_copied_to_clipboard)
        analytics.onCopyCoupon(args.coupon.title)
    }

    private fun bindCouponCode(couponCode: String? = null) = with(binding) {
        // ONLINE and APP_ONLY show the code as text. INSTORE and INSTORE_AND_ONLINE show it as a
        // barcode and keep the screen on at maximum brightness. The validity text is set even when
        // no code is given.
        when (args.coupon.consumptionChannel) {
            ConsumptionChannel.ONLINE -> {
                couponCode?.let { code ->
                    vipCouponCodeComponent.setCodeVariant(code = code)
                }
                sixthTextView.text = getString(R.string.online_coupons_code_validity_online)
            }

            ConsumptionChannel.INSTORE -> {
                couponCode?.let { code ->
                    requireActivity().keepScreenOnMaxBrightness()
                    vipCouponCodeComponent.setBarcodeVariant(code)
                }
                sixthTextView.text = getString(R.string.online_coupons_code_validity_instore)
            }

            ConsumptionChannel.INSTORE_AND_ONLINE -> {
                couponCode?.let { code ->
                    requireActivity().keepScreenOnMaxBrightness()
                    vipCouponCodeComponent.setBarcodeVariant(code)
                }
                sixthTextView.text =
                    getString(R.string.online_coupons_code_validity_instore_and_online)
            }

            ConsumptionChannel.APP_ONLY -> {
                couponCode?.let { code ->
                    vipCouponCodeComponent.setCodeVariant(code)
                }
                sixthTextView.text =
                    getString(R.string.online_coupons_code_validity_app_only)
            }
        }
    }

    /**
     * An Unhandled state falls back to opening the promotion whose id comes from the session
     * config. Every other state goes to the activity-level handler.
     */
    private fun handleDeepLinkState(state: DeepLinkViewModel.DeepLinkState) {
        if (state is DeepLinkViewModel.DeepLinkState.Unhandled) {
            openPromotion(
                dashboardDeepLinkState = dashboardDeepLinkState,
                id = sessionConfig.getPromotionId()
            )
        } else {
            requireActivity().handleDeepLinkState(dashboardDeepLinkState, state)
        }
    }

    /**
     * The price is inserted as text into the label: a price of 500 fills the string with "500".
     * The same label is later passed as the tracking content group.
     */
    private fun showActivateButton(price: Int, couponId: String) {
        binding.buttonWideSpecial.apply {
            val activationText = context.getString(
                R.string.activate_for_points_button_description,
                price.toString()
            )
            setOnClickListener {
                showCouponCodeDialog(couponId, activationText)
            }
            setText(activationText)
            show()
        }
    }

    /**
     * Navigates to the activation destination with back stack info attached. The observer
     * registered in onViewCreated listens on this destination for "coupon_activated_event".
     */
    private fun showCouponCodeDialog(couponId: String, text: String) {
        navigateWithTracking(
            VipCouponDetailsDirections.toActivateCoupon(couponId),
            contentGroup = listOf(text),
            addBackstackInfo = true
        )
    }

    private fun showDeeplinkButton(
        buttonText: String?,
        deeplink: String?
    ) {
        binding.buttonWidePrimary.apply {
            buttonText?.let {
                setText(it)
            }
            setOnClickListener {
                openRawDeepLink(deeplink)
            }
            show()
        }
    }

    /**
     * A null deep link is passed to the view model unchanged.
     */
    private fun openRawDeepLink(deeplink: String?) {
        deepLinkViewModel.handleRawDeepLink(deeplink)
    }
}
