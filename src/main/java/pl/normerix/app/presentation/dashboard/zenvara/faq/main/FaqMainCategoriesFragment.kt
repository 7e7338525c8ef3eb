/*
 * Shows the FAQ main categories and turns the same list into in-place search results as the user
 * types in the search view. On view creation it requests the FAQ load, wires the views, and
 * subscribes to three view model streams: FAQ state, search results and chat setup events. Text
 * changes choose the layout and run a search. An empty result shows a button that loads chat
 * setup, and a loaded chat setup becomes a navigation event that is observed from onResume. One
 * recycler view, the swipe refresh spinner and the back callback are shared by both layouts.
 */
package pl.normerix.app.presentation.dashboard.zenvara.faq.main

import app.analytics2.ScreenTracker
import utils.SingleEventBus
import app.faq.adapter.FaqMainCategoriesAdapter
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.cancelIfActive
import app.ui.extensions.createBackCallback
import app.ui.extensions.disableRefresh
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateTo
import app.ui.extensions.removeItemDecorations
import app.ui.extensions.setVisible
import app.ui.extensions.showApiError
import app.ui.extensions.showMessage
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.FaqArticle
import pl.normerix.app.data.entities.FaqMainCategory
import pl.normerix.app.databinding.FragmentFaqMainCategoriesBinding
import chat2.ChatViewModel
import chat2.requireActivated
import faq.search.FaqSearchAdapter
import faq.search.FaqSearchViewModel

class FaqMainCategoriesFragment : Fragment(R.layout.fragment_faq_main_categories), AndroidScopeComponent {

    /**
     * Koin scope tied to this fragment, so scoped dependencies live with it.
     */
    override val scope: Scope by fragmentScope()

    private val faqViewModel: FaqMainViewModel by viewModel()
    private val searchViewModel: FaqSearchViewModel by viewModel()
    private val chatSetupViewModel: ChatViewModel by viewModel()
    private val screenTracker: ScreenTracker by inject()
    private val sessionConfig: AppSessionConfig by inject()
    private val binding: FragmentFaqMainCategoriesBinding by viewBinding(FragmentFaqMainCategoriesBinding::bind)

    /**
     * Both adapters are built once with the fragment instance, not per view, and the recycler view
     * swaps between them.
     */
    private val categoriesAdapter = FaqMainCategoriesAdapter(::categorySelected)
    private val searchAdapter = FaqSearchAdapter(::articleSelected)

    /**
     * Assigned in setupViews and disposed in onDestroyView, so setupViews must run before the view
     * is destroyed.
     */
    private lateinit var disposable: Disposable
    /**
     * Enabled only while the search layout is shown, so back then runs clearSearchText instead of
     * leaving the screen.
     */
    private val backCallback = createBackCallback(::clearSearchText)

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        // NavToChat events published from the chat setup handler lead to navigation only through
        // this observer.
        navEvents.observe(viewLifecycleOwner)
    }
    private val navEvents = object : SingleEventBus<NavEvent>() {
        override val consumer = Consumer<NavEvent> {
            when (it) {
                is NavEvent.NavToChat -> {
                    navigateTo(FaqMainDirections.toChat(it.chatSetupData))
                }
            }
        }
    }

    sealed class NavEvent {
        data class NavToChat(val chatSetupData: ChatSetupData): NavEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The zone id comes from a string resource, and the load is requested before the views are
        // set up and the state is subscribed to.
        faqViewModel.loadFaq(getString(R.string.config_zone_id))

        setupViews()

        faqViewModel.observeState(viewLifecycleOwner).subscribe(::handleFaqState)
        searchViewModel.observeResults(viewLifecycleOwner).subscribe(::handleSearchState)
        chatSetupViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleChatSetupEvent)
    }

    private fun articleSelected(article: FaqArticle) {
        navigateTo(FaqMainDirections.toArticle(article), title = article.name, clearStack = true)
    }

    private fun categorySelected(category: FaqMainCategory) {
        navigateTo(FaqMainDirections.toMainCategory(category), title = category.name, clearStack = true)
    }

    /**
     * Used by both the back callback and the search action button: it hides the keyboard and puts
     * focus back on the search input.
     */
    private fun clearSearchText() {
        hideKeyboard()
        binding.searchView.focusInput()
    }

    private fun handleChatSetupEvent(event: ChatViewModel.ChatEvent) {
        // Loaded is routed through navEvents instead of navigating directly, so navigation happens
        // via the observer registered in onResume; events other than Error and Loaded are ignored.
        when (event) {
            is ChatViewModel.ChatEvent.Error -> showApiError(event.kind)
            is ChatViewModel.ChatEvent.Loaded -> navEvents.publish(NavEvent.NavToChat(event.chatSetupData))
            else -> Unit
        }
    }

    private fun handleFaqState(state: FaqMainViewModel.UiState) {
        // The spinner is on only for Loading and any other state turns it off; the search handler
        // writes the same flag, so the latest emission from either stream wins.
        setRefreshing(state == FaqMainViewModel.UiState.Loading)
        when (state) {
            is FaqMainViewModel.UiState.Success -> categoriesAdapter.setItems(state.results)
            is FaqMainViewModel.UiState.Error -> showApiError(state.kind)
            else -> Unit // No-op. Handled by swipeRefresh
        }
    }

    private fun handleSearchState(state: FaqSearchViewModel.SearchState) {
        setRefreshing(state == FaqSearchViewModel.SearchState.Loading)
        updateEmptyState(state)

        when (state) {
            is FaqSearchViewModel.SearchState.Success -> updateSearchResults(state.results)
            is FaqSearchViewModel.SearchState.Error -> showApiError(state.kind)
            else -> Unit // No-op. Handled by swipeRefresh
        }
    }

    /**
     * Navigates to a separate search results screen, unlike performSearch, which fills this
     * screen's list.
     */
    private fun searchFaq(query: String) {
        navigateTo(FaqMainDirections.toSearchResults(query), clearStack = true)
    }

    private fun performSearch(query: String) {
        // An empty query sends no request, but a single character does, using the search zone
        // resource and the market's language tag.
        if (query.isNotEmpty()) {
            val searchZone = getString(R.string.faq_zone_search)
            searchViewModel.search(searchZone, query, sessionConfig.marketDefaults.languageTag)
        }
    }

    private fun setupViews() {
        showMessage(getString(R.string.navigation_faq))
        addBackPressedCallback(backCallback)
        binding.swipeRefresh.disableRefresh()

        binding.searchView.run {
            setHintResource(R.string.faq_hint_search)
            setTextListener {
                // Example: "ab" and "   " do nothing, while "abc" or " ab" (length 3, not blank)
                // navigate to search results.
                if (it.isNotBlank() && it.length >= 3) {
                    searchFaq(query = it)
                }
            }

            setOnActionClicked { clearSearchText() }
        }

        // The first callback picks the layout from the text, and the second runs the search; the
        // returned disposable is kept for onDestroyView.
        disposable = binding.searchView.bindSearchTextChanges(::switchCategoriesSearchView, ::performSearch)
    }

    private fun updateEmptyState(state: FaqSearchViewModel.SearchState) {
        // Only EmptyResults clears the old results, puts the query into the message and sets the
        // button; the button starts chat setup, whose outcome arrives in handleChatSetupEvent.
        if (state is FaqSearchViewModel.SearchState.EmptyResults) {
            searchAdapter.clear2()
            binding.emptyStateView.setupFaqEmptyState(getString(R.string.faq_zone_cannot_find_search_message, state.query))
            binding.emptyStateView.setButtonOnClickListener {
                hideKeyboard()
                requireActivated {
                    chatSetupViewModel.loadChat()
                }
            }
        }

        // Follows every search state, so Loading, Success or Error hide the empty view again.
        binding.emptyStateView.setVisible(state is FaqSearchViewModel.SearchState.EmptyResults)
    }

    private fun setRefreshing(isLoading: Boolean) {
        binding.swipeRefresh.isRefreshing = isLoading
    }

    private fun switchCategoriesSearchView(text: String) {
        // Only fully empty text restores categories; whitespace alone still switches to the search
        // layout.
        if (text.isEmpty()) {
            showCategoriesLayout()
        } else {
            showSearchLayout()
        }
    }

    private fun updateSearchResults(results: List<FaqArticle>) {
        // The header uses the search view's current text, not the query carried by the state.
        searchAdapter.setResultsWithHeader(binding.searchView.getText(), results)
    }

    private fun showCategoriesLayout() {
        // Dividers are added here and removed in showSearchLayout, so the two layouts must keep
        // alternating for decorations not to pile up.
        with(binding.recyclerView) {
            elevateAppBarOnScroll(binding.appBarLayout)
            adapter = categoriesAdapter
            addDefaultDividers()
            backCallback.isEnabled = false
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.background_c100
                )
            )
        }

        // Leaving search hides the empty state and drops stale results so they don't reappear on
        // the next switch.
        binding.emptyStateView.setVisible(false)
        searchAdapter.clear2()

        binding.searchView.setVisible(true)
        binding.searchView.setActionVisible(false)
    }

    private fun showSearchLayout() {
        // The search adapter is shown without dividers on a white background.
        with(binding.recyclerView) {
            adapter = searchAdapter
            removeItemDecorations()
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }
        backCallback.isEnabled = true
        binding.searchView.setVisible(true)
        binding.searchView.setActionText(getString(R.string.button_cancel))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the text-change binding with the view, since a new one is created on the next
        // onViewCreated.
        disposable.cancelIfActive()
    }
}
