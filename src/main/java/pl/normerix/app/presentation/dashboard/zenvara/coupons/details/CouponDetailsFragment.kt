/*
 * Shows one coupon received through navigation arguments. onViewCreated runs setUpViews, which
 * fills the subtitle, validity date, title and code banner according to the coupon's consumption
 * channel, then wires the copy action and the primary button. The two in-store channels keep the
 * screen on at maximum brightness, and onDestroyView releases that with allowScreenOff. onResume
 * sends a screen view and a coupon-shown event on every resume, while copying the code also
 * reports a copy event.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.details

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.coupons.CouponTracker
import app.coupon2.CouponDetailsFragmentArgs
import app.ui.extensions.allowScreenOff
import app.ui.extensions.copyToClipboard
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.htmlToString
import app.ui.extensions.keepScreenOnMaxBrightness
import app.ui.extensions.openPromotion
import app.ui.extensions.openWebPage
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToast
import app.ui.extensions.trackFragmentScreen
import org.koin.android.ext.android.inject
import org.threeten.bp.format.DateTimeFormatter
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.ConsumptionChannel
import pl.normerix.app.data.entities.isEan13LengthValid
import pl.normerix.app.databinding.FragmentCouponDetailsBinding
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.getPromotionId
import app.viewbinding.viewBinding

/** Screen to show a particular coupon and its details. */
class CouponDetailsFragment : Fragment(R.layout.fragment_coupon_details) {

  /** Arguments passed into this Fragment from the previous screen. */
  private val args by navArgs<CouponDetailsFragmentArgs>()

  /** ViewBinding object that gives access to the Views. */
  private val binding by viewBinding(FragmentCouponDetailsBinding::bind)

  private val tracker by inject<ScreenTracker>()
  private val analytics by inject<CouponTracker>()

  private val deepLinkState by inject<DashboardDeepLinkState>()
  private val sessionConfig by inject<AppSessionConfig>()

  /**
   * No locale is passed, so the month name follows the device's default locale, for example a
   * validUntil on the 5th of the third month prints as day 05, the full month name, and the
   * four-digit year.
   */
  private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")

  private fun setUpViews() {
    // The toast appears each time the view is created, so it shows again whenever the view is
    // rebuilt, not only on first entry.
    showToast(message = getString(R.string.coupon_alert))
    binding
      .scrollContainer
      .elevateAppBarOnScroll(binding.appBarUnelevated.root)

    binding.subtitleText.text = args.voucher.friendlyName

    binding.detailsText.text =
      getString(
        R.string.coupon_details_valid_until,
        args.voucher.validUntil.format(dateFormatter)
      )

    // The channel decides both how the code is drawn and which phrase is inserted into the shared
    // title template before the HTML is converted.
    when (args.voucher.consumptionChannel) {
      ConsumptionChannel.ONLINE -> {
        binding.bannerCopyCode.setCodeVariant(code = args.voucher.code)
        binding.titleText.text =
          getString(
              R.string.coupon_details_title,
              getString(R.string.coupon_details_for_online_purchases)
            )
            .htmlToString()
      }
      ConsumptionChannel.INSTORE -> {
        // This brightness and keep-on state lasts until onDestroyView calls allowScreenOff.
        requireActivity().keepScreenOnMaxBrightness()
        // Only codes that pass the EAN-13 length check are drawn as a barcode, and any other code
        // falls back to the text code variant.
        if (args.voucher.code.isEan13LengthValid()) {
          binding.bannerCopyCode.showBarcode(code = args.voucher.code, withAction = false)
        } else {
          binding.bannerCopyCode.setCodeVariant(code = args.voucher.code)
        }
        binding.titleText.text =
          getString(
              R.string.coupon_details_title,
              getString(R.string.coupon_details_for_in_store_purchases)
            )
            .htmlToString()
        // Only this branch sets footerText, so the other channels keep whatever the layout
        // defines.
        binding.footerText.text = getString(R.string.coupon_details_compatibility_instore)
      }
      ConsumptionChannel.INSTORE_AND_ONLINE -> {
        requireActivity().keepScreenOnMaxBrightness()
        if (args.voucher.code.isEan13LengthValid()) {
          // This matches the in-store branch except that withAction is true here.
          binding.bannerCopyCode.showBarcode(code = args.voucher.code, withAction = true)
        } else {
          binding.bannerCopyCode.setCodeVariant(code = args.voucher.code)
        }
        binding.titleText.text =
          getString(
              R.string.coupon_details_title,
              getString(R.string.coupon_details_for_any_purchases)
            )
            .htmlToString()
      }
      ConsumptionChannel.APP_ONLY -> {
        binding.bannerCopyCode.setCodeVariant(code = args.voucher.code)
        binding.titleText.text =
          getString(
              R.string.coupon_details_title,
              getString(R.string.coupon_details_for_app_purchases)
            )
            .htmlToString()
      }
    }

    // The action listener is registered for every channel and delegates to copyCouponCode.
    binding.bannerCopyCode.setOnActionClicked { copyCouponCode() }

    setUpButton(
      buttonTitle = args.voucher.buttonName,
      buttonLink = args.voucher.deeplink
    )
  }

  private fun copyCouponCode() {
    copyToClipboard(text = args.voucher.code)
    showSnackbar(messageRes = R.string.code_copied)
    analytics.onCopyCoupon(couponName = args.voucher.friendlyName)
  }

  /**
   * The promotion listener is the default and is replaced by the web page listener only when both
   * title and link are non-null. For example, a title with a null link relabels the button but
   * still opens the promotion, and a null title keeps the layout's label and the promotion action
   * even if a link exists.
   */
  private fun setUpButton(buttonTitle: String?, buttonLink: String?) {
    val buttonView = binding.primaryButton
    buttonView.setOnClickListener {
      openPromotion(
        dashboardDeepLinkState = deepLinkState,
        id = sessionConfig.getPromotionId()
      )
    }
    if (buttonTitle != null) {
      buttonView.setText(buttonTitle)
      if (buttonLink != null) {
        buttonView.setOnClickListener { openWebPage(title = buttonTitle, url = buttonLink) }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // This runs for every channel, including those that never raised the brightness.
    requireActivity().allowScreenOff()
  }

  override fun onResume() {
    super.onResume()
    trackFragmentScreen(tracker)
    // Because this sits in onResume, returning to the screen from another one logs the coupon view
    // again.
    analytics.onShowCoupon(couponName = args.voucher.friendlyName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpViews()
  }
}
