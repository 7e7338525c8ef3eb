/*
 * Extension functions on activities for toolbars, screen window flags, nested navigation hosts,
 * deep links, offline and browser screens, a retry snackbar and app language. Deep links flow from
 * handleDeepLinkState through handleDeepLink to the navigation host in nestedQuinaryContainer,
 * which openCart and openOrderSummary also use. Dashboard links are then reported to
 * DashboardDeepLinkState. Both setupNavigationToolbar overloads call setupToolbar first, because
 * it installs the toolbar as the support action bar they then configure.
 */
package app.ui.extensions

import androidx.navigation.NavController
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import utils.navigateIfAvailable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import androidx.core.os.LocaleListCompat
import pl.normerix.app.R
import pl.normerix.app.presentation.common.offline.ServiceOfflineActivity
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkRouter
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel
import java.net.MalformedURLException
import java.net.URL

/**
 * Full overload: adds a right-side image with an optional click callback, then turns the toolbar
 * into an up-navigation bar.
 */
fun AppCompatActivity.setupNavigationToolbar(
    toolbar: Toolbar?,
    textToolbar: TextView?,
    imageToolbarRight: ImageView?,
    title: String?,
    @DrawableRes leftToolbarIcon: Int,
    right: Drawable?,
    onClick: (() -> Unit)?
) {
    setupToolbar(toolbar, textToolbar, title, imageToolbarRight, right, onClick)
    // Must follow setupToolbar, which installs the toolbar as the support action bar configured
    // here.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    toolbar?.setNavigationIcon(leftToolbarIcon)
    // Presses on the navigation icon go through onBackPressed, so the activity's usual back
    // handling applies.
    toolbar?.setNavigationOnClickListener { onBackPressed() }
}

/**
 * Shorter overload with no right-side image; otherwise the same steps as the overload above.
 */
fun AppCompatActivity.setupNavigationToolbar(
    toolbar: Toolbar?,
    textToolbar: TextView?,
    title: String?,
    @DrawableRes leftToolbarIcon: Int
) {
    setupToolbar(toolbar, textToolbar, title)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    toolbar?.setNavigationIcon(leftToolbarIcon)
    toolbar?.setNavigationOnClickListener { onBackPressed() }
}

/**
 * Hides the built-in action bar title so the caller's TextView shows it instead; a null
 * textToolbar leaves the title unshown.
 */
fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar?,
    textToolbar: TextView?,
    title: String?,
    imageToolbarRight: ImageView? = null,
    right: Drawable? = null,
    onClick: (() -> Unit)? = null
) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    textToolbar?.text = title
    // The right image is set and shown only when a drawable is given; with right null the image
    // view is left as it was and onClick is ignored.
    if (right != null) {
        imageToolbarRight?.setImageDrawable(right)
        imageToolbarRight?.show()
        // Without onClick the image is still shown but gets no listener here.
        if (null != onClick && null != imageToolbarRight) {
            imageToolbarRight.setOnClickListener {
                onClick.invoke()
            }
        }
    }
}

/**
 * CLEAR_TOP removes activities above an existing offline screen, and SINGLE_TOP hands it the
 * intent instead of creating another instance.
 */
fun Activity.openServiceOfflineScreen(throwable: Throwable) {
    val intent = Intent(this, ServiceOfflineActivity::class.java).apply {
        addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        // Throwable is Serializable, so the whole exception travels as this extra.
        putExtra("SERVICE_OFFLINE_KIND", throwable)
    }
    startActivity(intent)
}

/**
 * Undoes keepScreenOnMaxBrightness by clearing keep-screen-on and returning brightness to the
 * system setting. Returns the window, or null when there is none.
 */
fun Activity.allowScreenOff() =
    window?.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        with(attributes) {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            // Reassigning the attributes is what applies the change; editing the LayoutParams
            // object alone does not.
            window.attributes = this
        }
    }

/**
 * Throws if the container holds no fragment or one that is not a NavHostFragment; the getters
 * below apply this to fixed container ids.
 */
fun FragmentActivity.findNavController(id: Int): NavController =
    (supportFragmentManager.findFragmentById(id) as NavHostFragment).navController

fun FragmentActivity.getPrimaryNavController(): NavController =
    findNavController(R.id.nestedPrimaryContainer)

fun FragmentActivity.getSecondaryNavController(): NavController =
    findNavController(R.id.nestedSecondaryContainer)

fun FragmentActivity.getTertiaryNavController(): NavController =
    findNavController(R.id.nestedTertiaryContainer)

fun FragmentActivity.getQuaternaryNavController(): NavController =
    findNavController(R.id.nestedQuaternaryContainer)

fun FragmentActivity.getQuinaryNavController(): NavController =
    findNavController(R.id.nestedQuinaryContainer)

fun FragmentActivity.getSenaryNavController(): NavController =
    findNavController(R.id.nestedSenaryContainer)

fun FragmentActivity.getSeptenaryNavController(): NavController =
    findNavController(R.id.nestedSeptenaryContainer)

fun FragmentActivity.getOctonaryNavController(): NavController =
    findNavController(R.id.nestedOctonaryContainer)

fun FragmentActivity.getNonaryNavController(): NavController =
    findNavController(R.id.nestedNonaryContainer)

fun FragmentActivity.getDenaryNavController(): NavController =
    findNavController(R.id.nestedDenaryContainer)

// Closes this activity when it was started from the launcher on top of an existing task
fun Activity.finishIfLauncherRoot() {
    if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
        && intent.action != null && intent.action == Intent.ACTION_MAIN
    ) {
        finish()
    }
}

/**
 * Navigates the quinary host, then reports the link type only for dashboard links.
 */
fun FragmentActivity.handleDeepLink(link: DeepLinkRouter.HebeDeepLink, state: DashboardDeepLinkState) {
    // directions is force-unwrapped, so a link without directions throws here before any state is
    // sent.
    getQuinaryNavController().navigateIfAvailable(link.directions!!)

    if (link is DeepLinkRouter.HebeDeepLink.DashboardDeepLink) {
        state.sendDeepLinkState(link.type)
    }
}

fun FragmentActivity.handleDeepLinkState(
    dashboardDeepLinkState: DashboardDeepLinkState,
    state: DeepLinkViewModel.DeepLinkState
) {
    // Success and Unhandled both navigate, the latter with its fallback link. Any other state does
    // nothing.
    if (state is DeepLinkViewModel.DeepLinkState.Success) {
        handleDeepLink(state.deepLink, dashboardDeepLinkState)
    } else if (state is DeepLinkViewModel.DeepLinkState.Unhandled) {
        handleDeepLink(state.fallbackDeepLink, dashboardDeepLinkState)
    } else if (state is DeepLinkViewModel.DeepLinkState.OpenBrowser) {
        openUrlInBrowser(state.uri.toString())
        // Runs even when openUrlInBrowser rejected the URL as malformed, so the activity closes
        // either way.
        finish()
    }
}

/**
 * The snackbar is indefinite, so it stays until its action runs refreshAction and then dismisses
 * it.
 */
fun AppCompatActivity.showSnackbarWithRetry(refreshAction: () -> Unit) {
    val rootView = findViewById<View>(android.R.id.content)
    val snackbar = Snackbar.make(rootView, R.string.offline, Snackbar.LENGTH_INDEFINITE)
        .setActionTextColor(getColor(R.color.snackBarColor))
    val bottomNavigationView = findViewById<BottomNavigationView?>(R.id.bottomNavigationView)

    // Anchoring lifts the snackbar above the bottom navigation when this layout has one.
    if (null != bottomNavigationView) {
        snackbar.setAnchorView(bottomNavigationView)
    }
    snackbar.setAction(R.string.refresh) {
        refreshAction()
        if (snackbar.isShown) {
            snackbar.dismiss()
        }
    }.show()
}

/**
 * Returns the window after the change, or null when the activity has no window, in which case
 * nothing is set.
 */
fun Activity.keepScreenOnMaxBrightness(): Window? {
    return window?.apply {
        addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        with(attributes) {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            window.attributes = this
        }
    }
}

/**
 * Builds a Cart dashboard link, so the quinary host navigates and Cart is reported to the state.
 */
fun FragmentActivity.openCart(dashboardDeepLinkState: DashboardDeepLinkState) {
    handleDeepLink(
        DeepLinkRouter.HebeDeepLink.DashboardDeepLink(DeepLinkRouter.DashboardDeepLinkType.Cart),
        dashboardDeepLinkState
    )
}

/**
 * Same path as openCart, with orderId carried inside the OrderSummary type.
 */
fun FragmentActivity.openOrderSummary(dashboardDeepLinkState: DashboardDeepLinkState, orderId: String) {
    handleDeepLink(
        DeepLinkRouter.HebeDeepLink.DashboardDeepLink(DeepLinkRouter.DashboardDeepLinkType.OrderSummary(orderId)),
        dashboardDeepLinkState
    )
}

fun Activity.openUrlInBrowser(url: String) {
    try {
        // Only checks the syntax; a malformed URL is printed and nothing is launched.
        URL(url)
        val browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
}

fun Activity.setAppLanguage(languageTag: String) {
    // The receiver activity is not used; the locale applies app-wide, and the tag string may list
    // several comma-separated languages.
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
}
