package app.ui.extensions

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcelable
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.analytics2.ScreenTracker
import app.attrs.NavigationPaths
import app.attrs.NavigationPaths2
import app.listener.ActionListener
import utils.navigateIfAvailable
import app.notifications2.NotificationPermissionState
import app.ui2.SystemUiHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import java.net.MalformedURLException
import java.net.URL
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.RecommendedProductsIdentifier
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.TutorialFlow
import pl.normerix.app.data.entities.tracking.CheckoutTrackingData
import pl.normerix.app.databinding.IncludeNavbarActionBinding
import pl.normerix.app.databinding.IncludeNavbarReviewBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.czsk.CzSkPickUpPointsActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.dhl.DhlParcelShopsActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.dpd.DpdPudoActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.orlen.OrlenPickupActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers.ParcelLockersActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.StoresShippingActivity
import pl.normerix.app.presentation.dashboard.home.consents.RequiredConsentsActivity
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkRouter
import pl.normerix.app.presentation.deeplink.ProductDeepLink
import pl.normerix.app.presentation.product.ProductActivity

/**
 * The URL constructor rejects any scheme it has no handler for, so a custom-scheme link is logged
 * and dropped here and never reaches navigation.
 */
fun Fragment.openUrl(url: String) {
    try {
        URL(url)
    } catch (e: MalformedURLException) {
        e.printStackTrace()
        return
    }

    val uri: Uri = Uri.parse(url)

    try {
        // The activity's intent keeps this uri even when the graph has no match and the link goes
        // to an external app.
        requireActivity().intent.data = uri

        // NavController.navigate(Uri) throws IllegalArgumentException when no destination in the
        // graph matches the deep link, which triggers the fallback below.
        getRootNavController().navigate(uri)
    } catch (e: IllegalArgumentException) {
        // With no in-app match, the link goes to whichever app handles ACTION_VIEW for it.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }
}

fun Fragment.openUrlWithTitle(url: String, title: String = "") {
    try {
        URL(url)
    } catch (e: MalformedURLException) {
        e.printStackTrace()
        return
    }

    val uri: Uri = Uri.parse(url)

    try {
        requireActivity().intent.data = uri

        getRootNavController().navigate(uri)
    } catch (e: IllegalArgumentException) {
        // Unlike openUrl, an unmatched link stays inside the app and opens in the web view under
        // the given title, which may be empty.
        getRootNavController().navigate(
            NavigationPaths.pathToWebView(
                title,
                url
            )
        )
    }
}

/**
 * AppCompat applies this app-wide and recreates running activities. The string may list several
 * comma-separated tags.
 */
fun Fragment.setAppLocale(languageTag: String) {
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
}

/**
 * Writes to the entry below the current one, usually the screen that opened this one. If there is
 * no such entry, nothing is written. Values must be types SavedStateHandle can store, or set
 * throws.
 */
fun Fragment.putNavResult(key: String, value: Any?) {
    NavHostFragment.findNavController(this)
        .previousBackStackEntry
        ?.savedStateHandle
        ?.set(key, value)
}

/**
 * Reads from the same previous entry that putNavResult writes to. Returns null if that entry or
 * key is missing.
 */
fun <T> Fragment.getNavResult(key: String): T? =
    NavHostFragment.findNavController(this)
        .previousBackStackEntry
        ?.savedStateHandle
        ?.get<T>(key)

/**
 * getBackStackEntry throws IllegalArgumentException when the id is not on the back stack. Null
 * values are delivered too.
 */
fun <T> Fragment.observeNavBackStackResult(backStackEntryId: Int, key: String, onResult: (T) -> Unit) {
    val navBackStackEntry = NavHostFragment.findNavController(this)
        .getBackStackEntry(backStackEntryId)

    navBackStackEntry.savedStateHandle.getLiveData<T>(key).observe(viewLifecycleOwner) {
        onResult(it)
        // Removing the key after delivery means one stored result is handled only once.
        navBackStackEntry.savedStateHandle.remove<Any?>(key)
    }
}

fun <T> Fragment.getNavBackStackLiveData(key: String): MutableLiveData<T>? =
        NavHostFragment.findNavController(this)
            .previousBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<T>(key)

/**
 * Results are read when the target entry resumes, not on every write. A key stored with a null
 * value is removed without calling onResult.
 */
fun <T> Fragment.observeResultForBackStack(
    backStackEntryId: Int,
    key: String,
    onResult: (T)->Unit
) {
    val navBackStackEntry = NavHostFragment.findNavController(this)
        .getBackStackEntry(backStackEntryId)

    // Delivers a pending result each time the target entry resumes, then clears it
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            val handle = navBackStackEntry.savedStateHandle
            if (handle.contains(key)) {
                handle.get<T>(key)?.let {
                    onResult(it)
                }
                handle.remove<Any>(key)
            }
        }
    }
    // A newly added observer is brought up to the entry's current state. If the entry is already
    // resumed, a pending result is delivered at once.
    navBackStackEntry.lifecycle.addObserver(observer)
    // Ties the observer to this fragment's view, so it never outlives the view. This must be
    // called while the view exists.
    viewLifecycleOwner.lifecycle.addObserver(
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        }
    )
}

/**
 * Fragment arguments survive recreation, so the key is removed before dispatching. That way each
 * parcelable is dispatched at most once.
 */
fun Fragment.consumeParcelableArgument(parcelableKey: String, dispatchFunction: (Parcelable) -> Unit) {
    val parcelable = arguments?.getParcelable<Parcelable>(parcelableKey)
    if (parcelable != null) {
        arguments?.remove(parcelableKey)
        dispatchFunction(parcelable)
    }
}

/**
 * Network errors can be muted through the flag; every other kind is always shown. Nothing is shown
 * when the fragment has no view.
 */
fun Fragment.showApiError(kind: ApiErrorKind, showNetworkErrors: Boolean = true) {
    when (kind) {
        is ApiErrorKind.NETWORK -> {
            if (showNetworkErrors) {
                showSnackbarMessage(errorMessage(kind))
            }
        }
        else -> showSnackbarMessage(errorMessage(kind))
    }
}

fun Fragment.showFormattedMessage(formatArg: Int?) =
    showSnackbarMessage(
        getString(R.string.formatted, formatArg)
    )

/**
 * The result reads "<message for the kind>: <errorTag>", so the tag is always appended after a
 * colon.
 */
fun Fragment.errorMessage(kind: ApiErrorKind,
                          @StringRes errorCodeMessage: Int = R.string.error_code,
                          @StringRes networkErrorMessage: Int = R.string.error_network,
                          @StringRes defaultErrorMessage: Int = R.string.error_refresh) =
    "${
        when (kind) {
            is ApiErrorKind.HTTP -> getString(errorCodeMessage)
            is ApiErrorKind.NETWORK -> getString(networkErrorMessage)
            is ApiErrorKind.DEFAULT -> getString(defaultErrorMessage)
        }
    }: ${kind.errorTag}"

fun Fragment.hasCameraFlash(): Boolean {
    return requireActivity().applicationContext.packageManager
        .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}

// Marks the window secure so its content can't be captured
fun Fragment.keepScreenOn() {
    requireActivity().window.apply {
        if (!hasWindowFlag(WindowManager.LayoutParams.FLAG_SECURE)) {
            setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}

/**
 * Reverses keepScreenOn by removing FLAG_SECURE, and only when it is set.
 */
fun Fragment.clearKeepScreenOn() {
    requireActivity().window.apply {
        if (hasWindowFlag(WindowManager.LayoutParams.FLAG_SECURE)) {
            clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}

fun Fragment.setNavigationBarVisible() {
    SystemUiHelper.setNavigationBarVisible(this, true)
}

/** Paints the window's status bar for this screen, in the app background by default. */
fun Fragment.setStatusBarColor(@ColorRes color: Int = R.color.background) {
    requireActivity().window.statusBarColor = requireContext().getColor(color)
}

/**
 * Each Triple is a label, an optional drawable res and a click action. A null Triple hides that
 * button. A null icon leaves the button's current icon in place.
 */
fun Fragment.setupNavBar(
    binding: IncludeNavbarActionBinding,
    pageName: String? = null,
    subpageName: String? = null,
    @DrawableRes toolbarIcon: Int = R.drawable.ic_back_arrow,
    buttonStartData: Triple<String, Int?, () -> Unit>? = null,
    buttonEndData: Triple<String, Int?, () -> Unit>? = null
) {
    setupToolbar(pageName, toolbarIcon)

    // Blank subtitles are hidden, the same as null ones.
    if (!subpageName.isNullOrBlank()) {
        binding.title.show()
        binding.title.text = subpageName
    } else binding.title.hide()

    buttonStartData?.let { buttonStartData ->
        with(binding.primaryButton) {
            show()
            text = buttonStartData.first
            buttonStartData.second?.let { icon = AppCompatResources.getDrawable(context, it) }
            setOnClickListener { buttonStartData.third.invoke() }
        }
    } ?: run { binding.primaryButton.hide() }

    buttonEndData?.let { buttonEndData ->
        with(binding.secondaryButton) {
            show()
            text = buttonEndData.first
            buttonEndData.second?.let { icon = AppCompatResources.getDrawable(context, it) }
            setOnClickListener { buttonEndData.third.invoke() }
        }
    } ?: run { binding.secondaryButton.hide() }
}

fun Fragment.setupToolbar(
    toolbarTitle: String? = null,
    @DrawableRes iconNavigationIcon: Int = R.drawable.ic_back_arrow,
) {
    // The host must be an AppCompatActivity, or this cast throws. Before the view exists, both
    // lookups pass null.
    val activity = requireActivity() as AppCompatActivity
    val view = view

    activity.setupNavigationToolbar(
        toolbar = view?.findViewById(R.id.toolbar),
        textToolbar = view?.findViewById(R.id.toolbar_title),
        title = toolbarTitle,
        leftToolbarIcon = iconNavigationIcon
    )
}

/**
 * Each action first pops the sheet off its own back stack, then starts the RETURN auth flow on the
 * outer controller.
 */
fun BottomSheetDialogFragment.createDismissSheetAuthCallback(): ActionListener {
    return object : ActionListener {
        override fun onStart() {
            isUserLoggedIn()
            createReturnAuthCallback().onStart()
        }

        override fun onStop() {
            isUserLoggedIn()
            createReturnAuthCallback().onStop()
        }
    }
}

/**
 * onStart leads to sign-in and onStop to sign-up selection. Both go through the outer controller.
 */
fun Fragment.createReturnAuthCallback(): ActionListener {
    return object : ActionListener {
        override fun onStart() {
            getOuterNavController().navigate(
                NavigationPaths2.toSignIn(
                    flow = AuthFlow.RETURN
                )
            )
        }

        override fun onStop() {
            getOuterNavController().navigate(
                NavigationPaths2.toSignUpSelection(
                    flow = AuthFlow.RETURN
                )
            )
        }
    }
}

/**
 * This is the same pairing as createReturnAuthCallback, but it navigates through the root
 * controller.
 */
fun Fragment.createAuthFlowCallback(): ActionListener {
    return object : ActionListener {
        override fun onStart() {
            openAuthFlow(AuthFlow.RETURN)
        }

        override fun onStop() {
            openAuthFlowAction(AuthFlow.RETURN)
        }
    }
}

/**
 * With withDismiss false, the sheet stays on the back stack under the auth screen.
 */
fun BottomSheetDialogFragment.createOptionalDismissAuthCallback(
    withDismiss: Boolean = true
): ActionListener {
    return object : ActionListener {
        override fun onStart() {
            if (withDismiss) isUserLoggedIn()
            createAuthFlowCallback().onStart()
        }

        override fun onStop() {
            if (withDismiss) isUserLoggedIn()
            createAuthFlowCallback().onStop()
        }
    }
}

fun Fragment.setupProductReviewBar(
    binding: IncludeNavbarReviewBinding,
    pageName: String? = null,
    productDetail: ProductDetails? = null,
    @DrawableRes toolbarIcon: Int = R.drawable.ic_back_arrow,
    buttonStartData: Triple<String, Int?, () -> Unit>? = null,
    buttonEndData: Triple<String, Int?, () -> Unit>? = null
) {
    setupToolbar(pageName, toolbarIcon)

    // With no product details, the review summary is hidden.
    productDetail?.let { details ->
        binding.productReview.show()
        binding.productReview.bind(
            details.name,
            details.images.firstOrNull(),
            details.reviewsCount,
            details.rating
        )
    } ?: run { binding.productReview.hide() }

    buttonStartData?.let { buttonStartData ->
        with(binding.reviewButton) {
            show()
            text = buttonStartData.first
            buttonStartData.second?.let {
                icon = AppCompatResources.getDrawable(context, it)
            }
            setOnClickListener {
                buttonStartData.third.invoke()
            }
        }
    } ?: run { binding.reviewButton.hide() }

    buttonEndData?.let { buttonEndData ->
        with(binding.reviewSecondaryButton) {
            show()
            text = buttonEndData.first
            buttonEndData.second?.let { icon = AppCompatResources.getDrawable(context, it) }
            setOnClickListener { buttonEndData.third.invoke() }
        }
    } ?: run { binding.reviewSecondaryButton.hide() }
}

fun Fragment.getActivityNavController(): NavController {
    return requireActivity().getPrimaryNavController()
}

fun Fragment.getOuterNavController(): NavController {
    return requireActivity().getOctonaryNavController()
}

fun Fragment.getRootNavController(): NavController {
    return requireActivity().getQuinaryNavController()
}

/**
 * This always leaves the app, with no in-app deep-link attempt.
 */
fun Fragment.openExternalUrl(url: String) {
    try {
        URL(url)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
}

fun Fragment.addBackPressedCallback(callback: OnBackPressedCallback) {
    // Bound to the view's lifecycle, the callback only runs while the view is at least started. It
    // is removed when the view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
}

fun Fragment.requestNotificationPermission(
    requestPermissionLauncher: ActivityResultLauncher<String>,
    onShowRationale: () -> Unit
) {
    // POST_NOTIFICATIONS needs API 33 or newer.
    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
        onShowRationale()

        // The rationale screen reports its decision under the state class's name
        val clazz = NotificationPermissionState::class
        // Read after onShowRationale() runs, so the previous entry reflects any navigation it
        // performed. Only ASK launches the request; any other state does nothing.
        getNavBackStackLiveData<NotificationPermissionState>(clazz.simpleName!!)?.observe(viewLifecycleOwner) {
            when (it) {
                NotificationPermissionState.ASK ->
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

                else -> {}
            }
        }
    } else {
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}

fun Fragment.navigateWithTracking(
    direction: NavDirections,
    contentGroup: List<String> = emptyList(),
    sourceScreen: String? = null,
    addBackstackInfo: Boolean = false,
    singleTop: Boolean = false
) {
    // The tracker is resolved lazily, so it is only looked up when addBackstackInfo is set.
    val screenTracker: ScreenTracker by inject()
    val controller = NavHostFragment.findNavController(this)
    // Tracking runs before navigating, so the current destination is still the source screen. For
    // example, a stack of [graph, home, list] counts as 2.
    if (addBackstackInfo) {
        // Back stack size counts destinations only, nested graphs are skipped
        screenTracker.trackNavigationClick(
            sourceScreen ?: controller.currentDestination?.label?.toString(),
            controller.currentBackStack.value.count { it.destination !is NavGraph },
            contentGroup
        )
    }
    // singleTop: the destination is not stacked on a copy of itself.
    controller.navigateIfAvailable(direction, if (singleTop) NavOptions.Builder().setLaunchSingleTop(true).build() else null)
}

/**
 * The clip label defaults to the app title string.
 */
fun Fragment.copyToClipboard(
    label: String = getString(R.string.pl_app_title),
    text: String
) {
    val clipboard =
        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip: ClipData = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

fun Fragment.getDimensionPx(@DimenRes res: Int): Float {
    return resources.getDimension(res)
}

fun Fragment.getColorCompat(@ColorRes id: Int): Int {
    return requireContext().getColor(id)
}

fun Fragment.setupToolbarWithIcon(
    toolbarTitle: String? = null,
    @DrawableRes navigationIcon: Int = R.drawable.ic_back_arrow,
    endActionIcon: Drawable? = null,
    onEndActionIconOnClick: (() -> Unit)? = null
) {
    val activity = requireActivity() as AppCompatActivity
    val view = view

    // The view with id action_button must be an ImageView, or the cast throws.
    activity.setupNavigationToolbar(
        toolbar = view?.findViewById(R.id.toolbar),
        textToolbar = view?.findViewById(R.id.toolbar_title),
        imageToolbarRight = view?.findViewById(R.id.action_button) as ImageView?,
        title = toolbarTitle,
        leftToolbarIcon = navigationIcon,
        right = endActionIcon,
        onClick = onEndActionIconOnClick
    )
}

/**
 * toolbarTitle is the text to show, while toolbarTitle2 is the TextView that displays it.
 */
fun Fragment.setupToolbarWithView(
    toolbarTitle: String? = null,
    toolbar: Toolbar,
    @DrawableRes navigationIcon: Int = R.drawable.ic_back_arrow,
    toolbarTitle2: TextView? = null
) {
    val activity = requireActivity() as AppCompatActivity

    activity.setupNavigationToolbar(
        toolbar = toolbar,
        textToolbar = toolbarTitle2,
        title = toolbarTitle,
        leftToolbarIcon = navigationIcon
    )
}

fun Fragment.shareText(text: String) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }

    // A chooser with no title is shown every time, even if the user has set a default share
    // target.
    val shareIntent = Intent.createChooser(sendIntent, null)
    startActivity(shareIntent)
}

fun Fragment.showStringSnackbar(@StringRes message: Int, view: View? = this.view) =
    view?.let {
        showSnackbarMessage(requireContext().getString(message), it)
    }

fun Fragment.showSnackbarMessage(message: String, view: View? = this.view) =
    view?.let { anchorView ->
        makeSnackbar(
            message,
            anchorView,
            message.calculateSnackbarDuration()
        ).show()
    }

// Longer messages stay visible longer, within fixed bounds
fun String.calculateSnackbarDuration(): Int {
    val textLength = length
    val minDuration = 2000
    val perCharacterDuration = 35
    val maxDuration = 4000

    // Durations are in milliseconds, which Snackbar accepts as a custom duration. For example, 40
    // chars gives 1400, raised to 2000; 80 chars gives 2800.
    val calculatedDuration = maxOf(minDuration, textLength * perCharacterDuration)

    // Messages of 115 chars or more cap at 4000, since 115 × 35 = 4025.
    return minOf(calculatedDuration, maxDuration)
}

/**
 * The default anchor throws if the fragment has no view.
 */
fun Fragment.makeSnackbar(message: String, anchorView: View = this.view!!, duration: Int): Snackbar {

    val snackbar = Snackbar.make(anchorView, message, duration)

    val snackbarTextView =
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    snackbarTextView.gravity = Gravity.CENTER_HORIZONTAL
    snackbarTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER

    return snackbar
}

fun Fragment.finishWithResult3() {
    val currentActivity = requireActivity()
    // The caller gets result code 3 with no data Intent. finishWithResult4 does the same with code
    // 4.
    currentActivity.setResult(3)
    currentActivity.finish()
}

fun Fragment.finishWithResult4() {
    val currentActivity = requireActivity()
    currentActivity.setResult(4)
    currentActivity.finish()
}

fun Fragment.openWebPage(title: String, url: String) {
    getRootNavController().navigate(
        NavigationPaths.pathToWebView(
            title,
            url
        )
    )
}

fun Fragment.navigateToWebPage(
    navController: NavController,
    title: String, url: String
) {
    navController.navigate(
        NavigationPaths.pathToWebView(
            title,
            url
        )
    )
}

fun Fragment.openDefaultDestination() {
    getRootNavController().navigate(
        NavigationPaths.pathToDefaultDestination()
    )
}

fun Fragment.openDefaultAuth() {
    getRootNavController().navigate(
        NavigationPaths.pathToDestination(
            R.id.second_auth
        )
    )
}

fun Fragment.openTutorial(tutorialFlow: TutorialFlow) {
    getRootNavController().navigate(
        NavigationPaths.pathToTutorial(
            tutorialFlow
        )
    )
}

fun Fragment.openGuestSheet(kind: GuestSheetKind) {
    getRootNavController().navigate(
        NavigationPaths.pathToGuestState(
            kind
        )
    )
}

fun Fragment.openRequiredConsents(customer: Customer) {
    RequiredConsentsActivity.start(this, customer)
}

fun Fragment.openAppSettings() {
    // The "package" uri makes the settings page open for this app.
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", requireActivity().packageName, null))
    )
}

fun Fragment.openAuthFlow(authFlow: AuthFlow) {
    getRootNavController().navigate(
        NavigationPaths.pathToSignIn(
            authFlow
        )
    )
}

fun Fragment.openAuthFlowAction(authFlow: AuthFlow) {
    getRootNavController().navigate(
        NavigationPaths.pathToSignUpSelection(
            authFlow
        )
    )
}

fun Fragment.openLoyaltyStatus(loyaltyStatus: LoyaltyProgramStatus, dashboardDeepLinkState: DashboardDeepLinkState) {
    openDeepLink(
        DeepLinkRouter.HebeDeepLink.DashboardDeepLink(
            type = DeepLinkRouter.DashboardDeepLinkType.ZenvaRaVipStatus(
                loyaltyStatus
            )
        ), dashboardDeepLinkState
    )
}

fun Fragment.openPromotion(dashboardDeepLinkState: DashboardDeepLinkState, id: String) {
    openDeepLink(
        DeepLinkRouter.HebeDeepLink.DashboardDeepLink(
            type = DeepLinkRouter.DashboardDeepLinkType.Promotions(
                id,
                resources.getString(R.string.promotions)
            )
        ),
        dashboardDeepLinkState
    )
}

fun Fragment.openSettings(dashboardDeepLinkState: DashboardDeepLinkState) {
    openDeepLink(
        DeepLinkRouter.HebeDeepLink.DashboardDeepLink(type = DeepLinkRouter.DashboardDeepLinkType.Settings),
        dashboardDeepLinkState
    )
}

fun Fragment.openAccount(dashboardDeepLinkState: DashboardDeepLinkState) {
    openDeepLink(
        DeepLinkRouter.HebeDeepLink.DashboardDeepLink(type = DeepLinkRouter.DashboardDeepLinkType.Account),
        dashboardDeepLinkState
    )
}

fun Fragment.openDeepLink(link: DeepLinkRouter.HebeDeepLink, state: DashboardDeepLinkState) {
    // Links without directions throw here, before any dashboard state is sent.
    getRootNavController().navigate(link.directions!!)
    // Only dashboard links forward their type to the shared state, and only after navigation
    // succeeded.
    when (link) {
        is DeepLinkRouter.HebeDeepLink.DashboardDeepLink -> {
            state.sendDeepLinkState(link.type)
        }
        else -> {}
    }
}

fun Fragment.trackFragmentScreen(screenTracker: ScreenTracker, contentGroup: List<String> = emptyList()) {
    // The fragment's concrete class identifies the screen.
    screenTracker.trackScreen(requireActivity(), this.javaClass, contentGroup)
}

fun Fragment.trackScreen(
    screenTracker: ScreenTracker, screenName: String,
    contentGroup: List<String> = listOf()
) {
    screenTracker.sendScreenView(requireActivity(), screenName, contentGroup)
}

/**
 * Pops this fragment's own NavController and returns whether an entry was removed.
 */
fun Fragment.isUserLoggedIn() = NavHostFragment.findNavController(this).popBackStack()

fun Fragment.openPlayStore() {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"))
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // If no app handles the market scheme, the store page opens over https instead.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
        startActivity(intent)
    }
}

/**
 * Returns true only when in-app navigation succeeded. Unlike openUrl, there is no external
 * fallback, and any failure returns false.
 */
fun Fragment.openUrlIfValid(url: String?): Boolean {
    try {
        URL(url)
    } catch (e: MalformedURLException) {
        e.printStackTrace()
        return false
    }

    try {
        val uri = Uri.parse(url)
        requireActivity().intent.data = uri
        getRootNavController().navigate(uri)

        return true
    } catch (e: Exception) {
        return false
    }
}

fun Fragment.openCheckout(
    cartInfo: CartInfo,
    discountCodeTotal: Double,
    trackingData: CheckoutTrackingData
) {
    CheckoutActivity.start(this, cartInfo, discountCodeTotal, trackingData)
}

fun Fragment.openStoresShipping(cartInfo: CartInfo, shippingMethodId: String, instoreCode: String?) {
    StoresShippingActivity.start(this, cartInfo, shippingMethodId, instoreCode)
}

fun Fragment.openDhlParcelShops(shippingMethodId: String, postalCode: String?) {
    DhlParcelShopsActivity.start(this, shippingMethodId, postalCode)
}

fun Fragment.openParcelLockers(shippingMethodId: String, postalCode: String?) {
    ParcelLockersActivity.launch(this, shippingMethodId, postalCode)
}

fun Fragment.openCzSkPickUpPoints(
    shippingMethodId: String,
    carrier: String?,
    postalCode: String?,
    shippingMethodType: ShippingMethodType
) {
    // Note that start() takes the shipping method type before carrier, not in this function's
    // parameter order.
    CzSkPickUpPointsActivity.start(this, shippingMethodId, shippingMethodType, carrier, postalCode)
}

fun Fragment.openDpdPudo(shippingMethodId: String, postalCode: String?) {
    DpdPudoActivity.launch(this, shippingMethodId, postalCode)
}

fun Fragment.openOrlenPickup(shippingMethodId: String, postalCode: String?) {
    OrlenPickupActivity.start(this, shippingMethodId, postalCode)
}

fun Fragment.openRecommendedProducts(recommendedProductsIdentifier: RecommendedProductsIdentifier) {
    getRootNavController().navigate(
        NavigationPaths.pathToRecommendedProducts(
            recommendedProductsIdentifier
        )
    )
}




fun Fragment.openProductPreview(product: ProductDetails, contentGroup: Array<String>) {
    try {
        getRootNavController().navigate(
            NavigationPaths.pathToProductAddedToCart(
                product,
                contentGroup
            )
        )
    } catch (e: NullPointerException) {
        // Only a NullPointerException on the root path retries through the outer controller. Other
        // exceptions propagate.
        getOuterNavController().navigate(
            NavigationPaths.pathToProductAddedToCart(
                product,
                contentGroup
            )
        )
    }
}
