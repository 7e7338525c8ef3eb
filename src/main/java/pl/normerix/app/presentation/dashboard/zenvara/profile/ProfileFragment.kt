/*
 * Shows the signed-in customer's profile: personal data, addresses for the current market, the
 * default store and a sign-out button. onViewCreated subscribes to four view-model streams,
 * passing viewLifecycleOwner to each. A SignedIn state reveals the scroll view and requests the
 * profile and store loads, whose results fill the cells. Sign-out runs through ProfileViewModel,
 * and its finished event resets the activity-scoped sign-in, favorites and cart state. Every
 * navigation goes through navigateWithTracking, with the tapped control's label as the content
 * group.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.cart2.CartViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.cancelIfActive
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setVisible
import app.ui.extensions.showApiError
import app.ui.extensions.trackFragmentScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.toText
import pl.normerix.app.databinding.FragmentProfileBinding
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileViewModel.StoreState
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileViewModel.ProfileState
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileViewModel.SignOutEvent
import profileaddress.ProfileAddressAdapter
import app.viewbinding.viewBinding
import app.favorites.FavoritesViewModel
import app.favorites.SignedInViewModel
import app.favorites.SignedInViewModel.SignedInState

class ProfileFragment : Fragment(R.layout.fragment_profile) {

  private val binding by viewBinding(FragmentProfileBinding::bind)

  private val profileViewModel by viewModel<ProfileViewModel>()

  /**
   * Activity-scoped through Koin, so these three view models are the same instances other
   * fragments of this activity get, and the resets after sign-out reach them too.
   */
  private val signedInViewModel: SignedInViewModel by activityViewModel()

  private val favoritesViewModel: FavoritesViewModel by activityViewModel()

  private val cartViewModel: CartViewModel by activityViewModel()

  private val analytics by inject<ScreenTracker>()

  private val sessionConfig: AppSessionConfig by inject()

  /**
   * Built with the fragment, not the view; each row click passes its address and button title to
   * navToEditAddress.
   */
  private val addressAdapter = ProfileAddressAdapter(::navToEditAddress)

  private var disposables = CompositeDisposable()

  private fun navToAddAddress(categoryTitle: String) {
    navigateWithTracking(
      direction = ProfileDirections.pathToAddress(),
      contentGroup = listOf(categoryTitle),
      addBackstackInfo = true,
    )
  }

  private fun navToEditAddress(address: CustomerAddress, buttonTitle: String) {
    navigateWithTracking(
      direction = ProfileDirections.pathToAddress(address),
      contentGroup = listOf(buttonTitle),
      addBackstackInfo = true,
    )
  }

  /**
   * Reached from the personal-data cell's action, yet it opens the pathToAddressList direction.
   */
  private fun navToPersonalData(buttonTitle: String) {
    navigateWithTracking(
      direction = ProfileDirections.pathToAddressList(),
      contentGroup = listOf(buttonTitle),
      addBackstackInfo = true,
    )
  }

  /**
   * Shared by the default-store cell's action and the second button, which both open
   * pathToAddressForm.
   */
  private fun navToStoreSelection(title: String) {
    navigateWithTracking(
      direction = ProfileDirections.pathToAddressForm(),
      contentGroup = listOf(title),
      addBackstackInfo = true,
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.cancelIfActive()
  }

  override fun onResume() {
    super.onResume()
    // Called on every resume, so the screen is reported each time it returns to the foreground,
    // not only when the view is first created.
    trackFragmentScreen(analytics)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecycler()

    profileViewModel.observeProfileState(viewLifecycleOwner).subscribe(::handleProfileState)
    profileViewModel.observeStoreState(viewLifecycleOwner).subscribe(::handleDefaultStoreState)
    profileViewModel.observeSignOutEvents(viewLifecycleOwner).subscribe(::handleSignOutEvent)
    signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleSignedInState)
  }

  private fun setupRecycler() {
    binding.addressRecycler.apply {
      addDefaultDividers()
      adapter = addressAdapter
    }
  }

  private fun handleProfileState(profileState: ProfileState) {
    when (profileState) {
      is ProfileState.Success -> showCustomer(profileState.customer)
      is ProfileState.Error -> showApiError(profileState.kind)
    }
  }

  private fun handleDefaultStoreState(storeState: StoreState) {
    when (storeState) {
      is StoreState.StoreSuccess ->
        showDefaultStore(
          store = storeState.store,
          showSection = sessionConfig.featureFlags.areStoresEnabled,
        )

      is StoreState.StoreError ->
        showApiError(storeState.kind)
    }
  }

  private fun handleSignOutEvent(signOutEvent: SignOutEvent) {
    // The button shows loading only while SignOutStarted is the latest event; SignOutFinished
    // turns it off before the resets run.
    setSignOutEnabled(signOutEvent == SignOutEvent.SignOutStarted)

    when (signOutEvent) {
      SignOutEvent.SignOutFinished -> {
        // Reloads the sign-in state; if that yields SignedOut, handleSignedInState hides the
        // scroll view.
        signedInViewModel.subscribeToSignedInState()
        favoritesViewModel.resetFavorites()
        cartViewModel.resetCounters()
      }

      SignOutEvent.SignOutStarted -> Unit
    }
  }

  private fun handleSignedInState(signedInState: SignedInState) {
    when (signedInState) {
      SignedInState.SignedIn -> showContent()
      // No loads are requested here, so the profile cells keep whatever was last shown while
      // hidden.
      SignedInState.SignedOut -> binding.scrollView.setVisible(false)
    }
  }

  private fun showContent() {
    binding.scrollView.setVisible(true)

    // Profile and store loads are requested only from here, so nothing loads until a SignedIn
    // state arrives.
    profileViewModel.subscribeToLoads()
  }

  private fun showCustomerInfo(customer: Customer) {
    // A null birth date gives an empty string; otherwise a newline plus the formatted date is
    // appended as a fourth line.
    val birthDateText = customer.birthDate
      ?.let { "\n${getString(R.string.register_birth_date_format, it)}" }
      .orEmpty()

    // With first name "A" and last name "B" the text reads "A B", then the email and the phone
    // number on their own lines.
    binding
      .dataCellData
      .setTitleText(
        text =
          customer.firstName + " " + customer.lastName + "\n" +
            customer.email + "\n" +
            customer.phoneNumber + birthDateText,
      )

    binding.dataCellData.setOnActionClicked { navToPersonalData(binding.dataCellData.getActionText()) }
  }

  private fun showCustomer(customer: Customer) {
    val toolbar = binding.includeBar.appBarLayout

    // Runs on every Success state, so the app bar elevation is hooked up again each time the
    // profile reloads.
    binding.scrollView.elevateAppBarOnScroll(toolbar)

    showCustomerInfo(customer)

    // Only addresses from the current market are listed
    val addresses = customer.addresses.filter {
      // With a market country code of "PL", an address whose countryCode is "DE" is dropped before
      // it reaches the adapter.
      it.countryCode == sessionConfig.marketDefaults.countryCode
    }

    showAddresses(addresses)

    // These click listeners are set only after a successful profile load, so until then the
    // add-address and sign-out buttons do nothing.
    binding.firstButton.setOnClickListener {
      navToAddAddress(binding.firstButton.getText())
    }

    binding.thirdButton.setOnClickListener {
      signOut()
    }
  }

  private fun showDefaultStore(store: Store?, showSection: Boolean) {
    binding.firstCell.apply {
      // Exactly one of the store cell and the second button is visible: the cell when a store
      // exists, the button when it is null.
      setVisible(store != null)
      setTitleText(store?.toText(requireContext()))
      setOnActionClicked { navToStoreSelection(getActionText()) }
    }

    binding.secondButton.apply {
      setVisible(store == null)
      setOnClickListener { navToStoreSelection(getText()) }
    }

    // With the stores feature flag off, the whole store header and section stay hidden whatever
    // the store result is.
    binding.defaultStoreHeader.setVisible(showSection)
    binding.defaultStoreSection.setVisible(showSection)
  }

  private fun showAddresses(addresses: List<CustomerAddress>) {
    when {
      // An empty list only hides the recycler; the adapter keeps its previous items.
      addresses.isEmpty() -> {
        binding.addressRecycler.setVisible(false)
      }

      else -> {
        binding.addressRecycler.setVisible(true)
        addressAdapter.setItems(addresses)
      }
    }
  }

  private fun setSignOutEnabled(enabled: Boolean) {
    // The flag maps straight to showLoading, true only while a sign-out is in progress.
    binding.thirdButton.showLoading(enabled)
  }

  private fun signOut() {
    profileViewModel.signOut()
  }

}
