/*
 * A splash screen that loads the logo and background images, sets up a pager of three banners that
 * rotate on their own, and wires up the sign-up and guest buttons. The state from SplashViewModel
 * chooses a MotionLayout sequence. The intro sequence runs logo, curtain, welcome and banners,
 * then starts the rotator. The guest sequence plays the logo and then opens guest home. If the
 * intro has already finished, the layout jumps straight to the banners. The rotator is stopped in
 * onDestroyView, and setupBanners binds it to the new pager each time the view is created.
 */
package pl.normerix.app.presentation.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.rd.PageIndicatorView2
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.SplashBannerItem
import pl.normerix.app.helpers.DeepLinkNavigation
import pl.normerix.app.helpers.ImageLoader
import pl.normerix.app.helpers.ViewPagerRotator
import pl.normerix.app.helpers.ViewPagerUtils
import pl.normerix.app.helpers.adapter.AdapterDelegate
import pl.normerix.app.helpers.adapter.DelegateAdapter
import pl.normerix.app.helpers.adapter.DelegateViewHolder
import pl.normerix.app.helpers.whenReady

class SplashFragment : Fragment(R.layout.fragment_splash) {
    private val viewModel: SplashViewModel by viewModel()

    private val bannersAdapter = BannersAdapter()
    private val bannerRotator = ViewPagerRotator()

    private val banners = listOf(
        SplashBannerItem(R.drawable.splash_banner_1, R.string.splash_banner_title_1),
        SplashBannerItem(R.drawable.splash_banner_2, R.string.splash_banner_title_2),
        SplashBannerItem(R.drawable.splash_banner_3, R.string.splash_banner_title_3),
    )

    /**
     * This is a fragment field, not a view field, so it keeps its value when the view is destroyed
     * and rebuilt. A rebuilt view then skips replaying the intro.
     */
    private var introFinished = false

    /**
     * This adapter has one delegate, so every item is shown with the item_splash_banner layout.
     */
    class BannersAdapter : DelegateAdapter<SplashBannerItem>() {
        private val delegates = listOf(
            AdapterDelegate(SplashBannerItem::class, R.layout.item_splash_banner) {
                BannerViewHolder(it)
            }
        )

        override fun getDelegates(): List<AdapterDelegate<SplashBannerItem>> = delegates

        inner class BannerViewHolder(view: View) : DelegateViewHolder<SplashBannerItem>(view) {
            override fun bind(item: SplashBannerItem) {
                ImageLoader.load(itemView.findViewById(R.id.image), item.drawableResId)
                itemView.findViewById<TextView>(R.id.title).text =
                    itemView.context.getString(item.titleResId)
            }
        }
    }

    private fun runIntroTransition() {
        val layout = requireView().findViewById<MotionLayout>(R.id.motionLayout)

        layout.whenReady {
            layout.setTransition(R.id.logo_start, R.id.logo_end)
            layout.transitionToEnd()

            // Chains logo, curtain, welcome and banners transitions one after another
            layout.setTransitionListener(
                object : TransitionAdapter() {
                    override fun onTransitionCompleted(motionLayout: MotionLayout, stateId: Int) {
                        when (stateId) {
                            R.id.logo_end -> {
                                // The layout moves to curtain_end, and curtain_start to
                                // curtain_end is set as the current transition. Its completion
                                // then reports curtain_end, which sets up the welcome transition.
                                layout.transitionToState(R.id.curtain_end)
                                layout.setTransition(R.id.curtain_start, R.id.curtain_end)
                            }
                            R.id.curtain_end -> {
                                layout.setTransition(R.id.welcome_start, R.id.welcome_end)
                            }

                            R.id.welcome_end -> {
                                layout.setTransition(R.id.banners_start, R.id.banners_end)

                                val constraintSet = layout.getConstraintSet(R.id.banners_end)

                                val bgHeight = requireView().findViewById<ImageView>(R.id.splash_background).height
                                // This gives the background offset for banners_end. For example, a
                                // 2000px background and an 800px pager give -1 * 1200 / 2 = -600f,
                                // which moves the background up by half of the height difference.
                                val notScrolledYForGuide = -1 * (bgHeight - requireView().findViewById<ViewPager2>(R.id.banners).height) / 2f

                                // The offset is written into the banners_end constraint set before
                                // transitionToEnd plays it, so the move happens as part of that
                                // transition.
                                constraintSet.setTranslationY(R.id.splash_background, notScrolledYForGuide)
                            }

                            R.id.banners_end -> {
                                introFinished = true
                                bannerRotator.start()

                                // Returning here skips transitionToEnd, which ends the chain once
                                // the banners are showing.
                                return
                            }
                        }

                        layout.transitionToEnd()
                    }
                }
            )
        }
    }

    private fun runGuestTransition() {
        val layout = requireView().findViewById<MotionLayout>(R.id.motionLayout)

        layout.whenReady {
            layout.setTransition(R.id.logo_start, R.id.logo_end)
            layout.transitionToEnd()

            layout.setTransitionListener(object : TransitionAdapter() {
                override fun onTransitionCompleted(motionLayout: MotionLayout, stateId: Int) {
                    // Navigation happens only when the logo transition completes. transitionToEnd
                    // below still runs for every completed state.
                    if (stateId == R.id.logo_end) {
                        DeepLinkNavigation.openGuestHome(this@SplashFragment)
                    }
                    layout.transitionToEnd()
                }
            })
        }
    }

    /**
     * This runs when introFinished is set. It goes to banners_end with a duration of 1 ms, so the
     * final layout appears with no visible animation.
     */
    private fun runBannersTransition() {
        val motionLayout = requireView().findViewById<MotionLayout>(R.id.motionLayout)

        motionLayout.whenReady {
            motionLayout.transitionToState(R.id.banners_end)
            motionLayout.setTransitionDuration(1)
            motionLayout.transitionToEnd()

            bannerRotator.start()
        }
    }

    private fun setupBanners() {
        val bannersViewPager = requireView().findViewById<ViewPager2>(R.id.banners)

        // A limit of 3 keeps all three banner pages laid out next to the current one.
        bannersViewPager.offscreenPageLimit = 3
        bannersViewPager.adapter = bannersAdapter
        ViewPagerUtils.applyDefaults(bannersViewPager)

        // The indicator is linked to the pager before the items arrive, so it can follow the pages
        // once they are set.
        requireView().findViewById<PageIndicatorView2>(R.id.bannersIndicator).setViewPager(bannersViewPager)
        bannersAdapter.setItems(banners)

        bannerRotator.bindViewPager(requireView().findViewById(R.id.banners))
    }

    private fun setupImages() {
        ImageLoader.load(requireView().findViewById(R.id.logo), R.drawable.img_logo)

        ImageLoader.load(
            requireView().findViewById(R.id.splash_background),
            R.drawable.splash_background
        )

        ImageLoader.load(
            requireView().findViewById(R.id.welcome_text),
            R.drawable.splash_welcome_hebe_texts
        )
    }

    private fun setupButtons() {
        requireView().findViewById<MaterialButton>(R.id.signUpButton).setOnClickListener {
            DeepLinkNavigation.openSignUp(this@SplashFragment, AuthFlow.DASHBOARD)
        }

        requireView().findViewById<MaterialButton>(R.id.guestButton).setOnClickListener {
            // The guest choice is passed to the view model before navigating away.
            viewModel.chooseGuest()
            DeepLinkNavigation.openGuestHome(this@SplashFragment)
        }
    }

    private fun handleSplashState(status: SplashViewModel.SplashState) {
        // introFinished is checked first, so once the intro has finished the state value is
        // ignored. A state that is neither Guest nor Intro does nothing.
        when {
            introFinished -> runBannersTransition()
            status == SplashViewModel.SplashState.Guest -> runGuestTransition()
            status == SplashViewModel.SplashState.Intro -> runIntroTransition()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The pager bound to the rotator belongs to the view that is being destroyed, so rotation
        // stops here. setupBanners binds the rotator again for the next view.
        bannerRotator.stop()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view lifecycle owner is passed to observeState. The returned subscription is not
        // stored, and the annotation silences the lint warning about the ignored result.
        viewModel.observeState(viewLifecycleOwner)
            .subscribe { handleSplashState(it) }

        setupImages()
        setupBanners()
        setupButtons()
    }
}
