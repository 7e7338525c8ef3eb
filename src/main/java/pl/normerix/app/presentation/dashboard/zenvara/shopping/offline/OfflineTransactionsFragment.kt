/*
 * Shows the offline transactions as a list headed by a fixed header, driven by states from
 * OfflineTransactionsViewModel. onViewCreated binds the adapter and swipe refresh first, then
 * subscribes handleOfflineTransactionsState to the view model's state for the view's lifecycle.
 * Each state sets the spinner and the empty, error and list views. Pull to refresh and the error
 * retry both call loadOfflineTransactions again. Tapping a transaction navigates to its detail
 * through TorveVexDestinations, and the screen is tracked on every resume.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.offline

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.extensions.hide
import app.ui.extensions.navigate
import app.ui.extensions.setupRefresh
import app.ui.extensions.show
import app.ui.extensions.trackFragmentScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.TorveVex
import pl.normerix.app.data.entities.TorveVexSection
import pl.normerix.app.data.entities.OfflineTransactionsHeader
import pl.normerix.app.databinding.FragmentOfflineTransactionsBinding
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsViewModel.OfflineTransactionsState
import ui.offline.OfflineTransactionsAdapter
import app.viewbinding.viewBinding

class OfflineTransactionsFragment : Fragment(R.layout.fragment_offline_transactions) {

    private val binding by viewBinding(FragmentOfflineTransactionsBinding::bind)
    private val viewModel by viewModel<OfflineTransactionsViewModel>()
    /**
     * Built with the fragment, not the view, so one adapter outlives view recreation; item taps go
     * to navToTorveVex.
     */
    private val adapter = OfflineTransactionsAdapter(::navToTorveVex)
    private val screenTracker by inject<ScreenTracker>()

    private fun showEmptyState() {
        binding.emptyState.show()
    }

    private fun showErrorState(isNetworkError: Boolean) {
        // The default error text is used only for network errors, and the retry action reloads
        // through the view model.
        binding.errorState.setupErrorState(withDefaultText = isNetworkError) {
            reloadTransactions()
        }
    }

    /**
     * Loading hides the error and the list but leaves the empty state as it was.
     */
    private fun hideErrorAndList() {
        binding.errorState.hide()
        binding.transactionList.hide()
    }

    private fun showTransactions(items: List<TorveVexSection>) {
        binding.emptyState.hide()
        binding.transactionList.show()
        // The header always comes first, followed by the transactions.
        adapter.setItems(listOf<TorveVexSection>(OfflineTransactionsHeader) + items)
    }

    private fun navToTorveVex(transaction: TorveVex) {
        navigate(
            TorveVexDestinations.create(transaction),
            title = getString(R.string.title_offline_transactions),
            animated = true,
        )
    }

    private fun reloadTransactions() {
        viewModel.loadOfflineTransactions()
    }

    /**
     * This makes the same call as reloadTransactions; the swipe refresh spinner is set by the
     * Loading state, not here.
     */
    private fun refreshTransactions() {
        viewModel.loadOfflineTransactions()
    }

    private fun setupViews() {
        binding.swipeRefresh.setupRefresh {
            refreshTransactions()
        }

        binding.transactionList.adapter = adapter
    }

    private fun handleOfflineTransactionsState(state: OfflineTransactionsState) {
        // Only Loading shows the spinner, so every other state, including errors, stops it.
        binding.swipeRefresh.isRefreshing = state == OfflineTransactionsState.Loading
        // The three success states render the same way; only the list they carry is used.
        when (state) {
            OfflineTransactionsState.EmptyOfflineTransactions -> showEmptyState()
            is OfflineTransactionsState.Error -> showErrorState(isNetworkError = state.kind is ApiErrorKind.NETWORK)
            OfflineTransactionsState.Loading -> hideErrorAndList()
            is OfflineTransactionsState.SuccessWithDetails -> showTransactions(state.offlineTransactions)
            is OfflineTransactionsState.SuccessLoadingDetails -> showTransactions(state.offlineTransactions)
            is OfflineTransactionsState.SuccessWithoutDetails -> showTransactions(state.offlineTransactions)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from a transaction detail is tracked again.
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The subscription is tied to viewLifecycleOwner, so updates stop with the view;
        // setupViews runs first, so the adapter is attached before the first state arrives.
        viewModel.observeState(viewLifecycleOwner).subscribe(::handleOfflineTransactionsState)
    }
}
