/*
 * Shows a swipeable set of onboarding pages built from the loyalty prices and the maximum points
 * of the status passed in as a navigation argument. A page-change callback restyles the primary
 * button on each selection: before the last page it advances the pager, and on the last page it
 * opens the status screen. The skip button and the final button share one exit path. That path
 * records that the loyalty info was shown, then navigates single-top to the status screen and uses
 * the clicked button's label as the title.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.extensions.disableOverScroll
import app.ui.extensions.navigate
import app.ui.extensions.setBackgroundColorRes
import app.favorites.LoyaltyViewModel
import app.onboarding.OnboardingFragmentArgs
import app.onboarding.OnboardingPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentOnboardingBinding
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding

class OnboardingFragment : Fragment(R.layout.fragment_onboarding) {

    private val binding by viewBinding(FragmentOnboardingBinding::bind)
    private val loyaltyViewModel by viewModel<LoyaltyViewModel>()
    private val args by navArgs<OnboardingFragmentArgs>()

    /**
     * Both exits, skip and the last-page button, come through here, so the info is marked as shown
     * whichever way the user leaves.
     */
    private fun openStatus(title: String) {
        loyaltyViewModel.markLoyaltyInfoShown()
        navigate(OnboardingFragmentDirections.pathToMyStatusVip(args.status), title = title, singleTop = true)
    }

    private fun updateButtons(currentPage: Int, pagesCount: Int) {
        // Example: with 3 pages, positions 0 and 1 get the "next" styling and position 2 gets the
        // privilege styling. The click listener is replaced on every selection and captures that
        // selection's page number.
        if (currentPage < pagesCount - 1) {
            binding.secondaryButton.isVisible = true
            binding.primaryButton.apply {
                text = getString(R.string.onboarding_next)
                setTextColor(requireContext().getColor(R.color.brown_500))
                setBackgroundColorRes(R.color.brown_100)
                setRippleColorResource(R.color.brown_400)
                setOnClickListener {
                    // Moving to the next page fires onPageSelected again, which restyles the
                    // buttons for the new position.
                    binding.pager.setCurrentItem(currentPage + 1)
                }
            }
        } else {
            binding.secondaryButton.isGone = true
            binding.primaryButton.apply {
                text = getString(R.string.onboarding_privilege)
                setTextColor(requireContext().getColor(R.color.cream))
                setBackgroundColorRes(R.color.brown_300)
                setRippleColorResource(R.color.brown_350)
                setOnClickListener {
                    // Reads the button's label at click time and passes it on as the title of the
                    // destination screen.
                    openStatus(text.toString())
                }
            }
        }
    }

    private fun setupViews() {
        // The skip label is rendered with the link text style.
        binding.secondaryButton.text = SpannableBuilder().append(getString(R.string.onboarding_skip), TextStyles.linkStyle())
        binding.secondaryButton.setOnClickListener {
            openStatus(binding.secondaryButton.text.toString())
        }

        val (prices, pricesCount) = loyaltyViewModel.loyaltyPrices()
        val pagerAdapter = OnboardingPagerAdapter(this, prices, args.status.maxLoyaltyPoints)
        binding.pager.apply {
            adapter = pagerAdapter
            disableOverScroll()
        }
        binding.pageIndicator.attachTo(binding.pager)

        // The buttons are styled only from this callback, using the adapter's item count as the
        // page total.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateButtons(position, pagerAdapter.itemCount)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }
}
