/*
 * Shows the items loaded for the category given in the navigation arguments. Taps on items lead
 * either to the shop product list or to an external URL. The view model's state stream drives the
 * screen: Loading sets the refresh spinner and hides the error layout. Success shows the recycler
 * and fills the adapter. Error hides the recycler and shows an error layout; its retry, like
 * pull-to-refresh, calls loadItems again. The category and content group from the arguments feed
 * every product-list route.
 */
package pl.normerix.app.presentation.dashboard.shop.mivoNex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.recycler.VerticalSpacingItemDecoration
import app.welrevio.MivoNexAdapter
import app.welrevio.MivoNexFragmentArgs
import app.ui.extensions.hide
import app.ui.extensions.navigateTo
import app.ui.extensions.openUrl
import app.ui.extensions.setupNavBar
import app.ui.extensions.setupRefresh
import app.ui.extensions.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.MivoNexItem
import pl.normerix.app.databinding.FragmentMivoNexBinding
import pl.normerix.app.presentation.deeplink.getCategoryDeepLink
import app.viewbinding.viewBinding

class MivoNexFragment : Fragment(R.layout.fragment_discount_zone) {

    private val binding by viewBinding(FragmentMivoNexBinding::bind)
    private val viewModel: MivoNexViewModel by viewModel()
    private val navArgs: MivoNexFragmentArgs by navArgs()
    /**
     * The adapter belongs to the fragment instance rather than to its view, so the same adapter is
     * reused when the view is recreated; its click callback hands the tapped item to handleLink.
     */
    private val adapter = MivoNexAdapter { handleLink(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDestroyView() {
        // Clearing the recycler's adapter before the view goes away stops the destroyed view from
        // keeping a reference to the fragment-held adapter.
        view?.findViewById<RecyclerView>(R.id.recycler)?.adapter = null
        super.onDestroyView()
    }

    private fun setupView() {
        // The nav bar action opens the full product list of the current category.
        setupNavBar(
            binding.includeNavBarAction,
            navArgs.category.name,
            buttonEndData = Triple(requireContext().getString(R.string.show_all), null) {
                navigateTo(
                    ShopPaths.create(
                        searchable = navArgs.category,
                        contentGroup = navArgs.contentGroup
                    ),
                    singleTop = true
                )
            }
        )
        with(binding.recycler) {
            adapter = this@MivoNexFragment.adapter
            addItemDecoration(VerticalSpacingItemDecoration(requireContext(), R.dimen.spacing_xs))
        }

        // States are observed against viewLifecycleOwner rather than the fragment itself, matching
        // the view-scoped lifetime of the binding they touch.
        viewModel.observeState(viewLifecycleOwner).subscribe { handleMivoNexState(it) }
        binding.swipeRefresh.setupRefresh { viewModel.loadItems() }
    }

    private fun handleMivoNexState(state: MivoNexViewModel.MivoNexState) {
        // The spinner is on only while loading; Success and Error both switch it off.
        val isLoading = state is MivoNexViewModel.MivoNexState.Loading
        binding.swipeRefresh.isRefreshing = isLoading
        when (state) {
            is MivoNexViewModel.MivoNexState.Success -> {
                binding.recycler.show()
                adapter.setItems(state.state)
            }

            is MivoNexViewModel.MivoNexState.Error -> {
                binding.recycler.hide()
                // Only the NETWORK error kind is treated as a connection error; any other kind
                // shows the general error state.
                showErrorState(state.error is ApiErrorKind.NETWORK)
            }

            MivoNexViewModel.MivoNexState.Loading -> {
                // Loading hides an earlier error layout but leaves the recycler's visibility
                // unchanged, so a recycler hidden by Error stays hidden until the next Success.
                binding.errorStateLayout.hide()
            }
        }
    }

    private fun showErrorState(isConnectionError: Boolean) {
        binding.errorStateLayout.setupErrorState(isConnectionError) {
            viewModel.loadItems()
        }
    }

    // Category links open the shop product list; any other link is opened as a URL.
    private fun handleLink(item: MivoNexItem) {
        // A non-null result pairs the searchable with an optional list of refinements, converted
        // here to the array that ShopPaths expects.
        val deepLink = item.link.getCategoryDeepLink()
        if (deepLink != null) {
            navigateTo(
                ShopPaths.create(
                    contentGroup = navArgs.contentGroup,
                    searchable = deepLink.first,
                    refinements = deepLink.second?.toTypedArray()
                ),
                singleTop = true
            )
        } else {
            openUrl(item.link)
        }
    }
}
