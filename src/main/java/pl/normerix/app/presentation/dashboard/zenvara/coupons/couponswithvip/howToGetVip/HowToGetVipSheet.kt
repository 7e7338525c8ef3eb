/*
 * Bottom sheet that explains how to get VIP. It shows a two-part description, fills a list with
 * benefits from the view model, and opens a web page when the primary button is tapped. The
 * benefits load runs on the io scheduler and delivers its result on the main thread. Its
 * subscription is held in a composite that is cleared when the view is destroyed.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.howToGetVip

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.openWebPage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetHowToGetVipBinding
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipBenefitDescriptionsAdapter
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding
import app.vip.HowToGetVipSheetArgs
import app.vip.HowToGetVipViewModel

internal class HowToGetVipSheet : BaseBottomSheetFragment(R.layout.sheet_how_to_get_vip) {

    private val binding by viewBinding(SheetHowToGetVipBinding::bind)
    private val viewModel by viewModel<HowToGetVipViewModel>()
    private val args by navArgs<HowToGetVipSheetArgs>()
    private val adapter = MyStatusVipBenefitDescriptionsAdapter()
    /**
     * Cleared rather than disposed in onDestroyView, so the same composite can take new
     * subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun showHelpDialog() {
        openWebPage(getString(2131953715), getString(2131951621))
    }

    private fun setupContent() {
        with(binding) {
            // The second part is drawn in the accent color and follows the plain lead-in text
            // directly.
            descriptionView.text = SpannableBuilder()
                .append(getString(R.string.base_any_plus_text))
                .append(
                    getString(R.string.coupons_with_vip_how_to_get_vip_subtitle),
                    TextStyles.foreground(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                )
            recyclerView.adapter = adapter

            // Results are observed on the main thread because setItems updates the list shown in
            // the view.
            viewModel.loadBenefits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setItems(it) }, { })
                .also { disposables.add(it) }

            primaryButton.setOnClickListener { showHelpDialog() }
        }
    }
}
