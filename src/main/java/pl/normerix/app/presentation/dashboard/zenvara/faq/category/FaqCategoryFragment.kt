/*
 * Shows one FAQ main category as a list of its subcategories and articles with a contact section
 * at the end, and swaps that list for live search results while the user types. Each text change
 * in the search view takes two paths: switchCategoriesSearchView chooses which adapter the shared
 * RecyclerView shows, and performSearch asks FaqSearchViewModel for results, which come back
 * through handleSearchState. The contact entry and the empty-state button load chat setup through
 * ChatViewModel. A Loaded event is published on navigationEvents, which navigates to chat only
 * once it is observed from onResume. Tapping an article opens the article screen; taps from the
 * category list also pass up to three sibling articles.
 */
package pl.normerix.app.presentation.dashboard.zenvara.faq.category

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import utils.SingleEventBus
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.cancelIfActive
import app.ui.extensions.createBackCallback
import app.ui.extensions.disableRefresh
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setToolbarTitle
import app.ui.extensions.setVisible
import app.ui.extensions.showApiError
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import faq.FaqCategoryAdapter
import faq.FaqCategoryFragmentArgs
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.FaqArticle
import pl.normerix.app.data.entities.FaqContactSection
import pl.normerix.app.data.entities.flatMapCategoriesToFaqItems
import pl.normerix.app.databinding.FragmentFaqCategoryBinding
import chat2.ChatViewModel
import chat2.requireActivated
import faq.search.FaqSearchAdapter
import faq.search.FaqSearchViewModel
import app.analytics2.ScreenTracker

class FaqCategoryFragment :
    Fragment(R.layout.fragment_faq_category),
    AndroidScopeComponent {

    /**
     * Ties Koin scoped dependencies to this fragment's lifecycle.
     */
    override val scope: Scope by fragmentScope()

    private val args: FaqCategoryFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentFaqCategoryBinding::bind)
    private val searchViewModel: FaqSearchViewModel by viewModel()
    private val chatSetupViewModel: ChatViewModel by viewModel()

    /**
     * Built once with the fragment, so the same adapter is reattached whenever the search text
     * becomes empty again.
     */
    private val categoriesAdapter =
        FaqCategoryAdapter(::categoryArticleSelected, ::openChat)

    private val screenTracker: ScreenTracker by inject()
    private val sessionConfig: AppSessionConfig by inject()

    private val searchAdapter = FaqSearchAdapter(::searchArticleSelected)
    /**
     * Enabled only while the search list is shown, so back then runs clearSearchText instead of
     * the default back action.
     */
    private val backCallback = createBackCallback(::clearSearchText)

    /**
     * Chat navigation is published here rather than run directly in handleChatSetupEvent, and
     * reaches the consumer through the bus observed in onResume.
     */
    private val navigationEvents = object : SingleEventBus<NavigationEvent>() {
        override val consumer = Consumer<NavigationEvent> {
            when (it) {
                is NavigationEvent.NavToChat -> navigateWithTracking(
                    FaqCategoryDirections.toChat(it.chatSetupData),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        navigationEvents.observe(viewLifecycleOwner)
    }

    /**
     * Assigned in setupViews during onViewCreated, so it is set before onDestroyView reads it.
     */
    private lateinit var disposable: Disposable

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops search-text callbacks once the view binding is gone.
        disposable.cancelIfActive()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // Both streams are scoped to the view lifecycle, and setupViews runs first so the adapters
        // and search view are ready when the first state arrives.
        searchViewModel.observeResults(viewLifecycleOwner)
            .subscribe(::handleSearchState)

        chatSetupViewModel.observeEvents(viewLifecycleOwner)
            .subscribe(::handleChatSetupEvent)
    }

    /**
     * The category list passes related articles along with the chosen one, while search results
     * pass only the article.
     */
    private fun categoryArticleSelected(article: FaqArticle) {
        navigateWithTracking(
            direction = FaqCategoryDirections.toArticle(
                article,
                getOtherArticles(article),
            ),
            sourceScreen = article.name,
            addBackstackInfo = true,
        )
    }

    private fun searchArticleSelected(article: FaqArticle) {
        navigateWithTracking(
            direction = FaqCategoryDirections.toArticle(article),
            sourceScreen = article.name,
            addBackstackInfo = true,
        )
    }

    private fun clearSearchText() {
        hideKeyboard()
        binding.searchView.focusInput()
    }

    /**
     * first throws if no category in the navigation args has the article's parentCategoryId. For
     * example, with articles A, B, C, D and E, selecting B yields A, C and D.
     */
    private fun getOtherArticles(article: FaqArticle): Array<FaqArticle> {
        // At most three other articles from the same category
        return args.mainCategory.categories
            .first { category -> category.id == article.parentCategoryId }
            .articles
            .filterNot { it.id == article.id }
            .take(3)
            .toTypedArray()
    }

    private fun openChat() {
        hideKeyboard()

        requireActivated {
            chatSetupViewModel.loadChat()
        }
    }

    private fun handleChatSetupEvent(event: ChatViewModel.ChatEvent) {
        // Only Loaded and Error change the screen; every other chat event is ignored.
        when (event) {
            is ChatViewModel.ChatEvent.Loaded ->
                navigationEvents.publish(NavigationEvent.NavToChat(chatSetupData = event.chatSetupData))

            is ChatViewModel.ChatEvent.Error ->
                showApiError(event.kind)

            else -> Unit
        }
    }

    private fun handleSearchState(searchState: FaqSearchViewModel.SearchState) {
        // Pull-to-refresh is disabled in setupViews, so the spinner shows only while a search is
        // Loading and is cleared for every other state.
        setRefreshing(searchState == FaqSearchViewModel.SearchState.Loading)
        updateEmptyState(searchState)

        when (searchState) {
            is FaqSearchViewModel.SearchState.Success -> updateSearchResults(searchState.results)
            is FaqSearchViewModel.SearchState.Error ->
                showApiError(searchState.kind)

            else -> Unit
        }
    }

    private fun updateEmptyState(searchState: FaqSearchViewModel.SearchState) {
        val emptyResults = searchState is FaqSearchViewModel.SearchState.EmptyResults
        if (emptyResults) {
            // Removes the previous query's results so they do not stay in the list behind the
            // empty view.
            searchAdapter.clear2()
            binding.emptyStateView.setupFaqEmptyState(
                getString(
                    R.string.faq_search_description_empty,
                    (searchState as FaqSearchViewModel.SearchState.EmptyResults).query,
                ),
            )

            binding.emptyStateView.setButtonOnClickListener {
                openChat()
            }
        }
        // Hides the empty view for every state except EmptyResults.
        binding.emptyStateView.setVisible(emptyResults)
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    /**
     * Only an empty string returns to the categories; any other text, even spaces, shows the
     * search list.
     */
    private fun switchCategoriesSearchView(search: String) {
        if (search.isEmpty()) {
            showCategoryList()
        } else {
            showSearchList()
        }
    }

    private fun updateSearchResults(results: List<FaqArticle>) {
        // The header uses the text currently in the search view, which may differ from the query
        // that produced these results.
        searchAdapter.setResultsWithHeader(binding.searchView.getText(), results)
    }

    /**
     * Empty text sends no request. The index name comes from a string resource and the language
     * from the session's market defaults.
     */
    private fun performSearch(search: String) {
        if (search.isNotEmpty()) {
            searchViewModel.search(
                getString(R.string.faq_search_index),
                search,
                sessionConfig.marketDefaults.languageTag,
            )
        }
    }

    /**
     * Runs each time the text becomes empty. It restores the category adapter, background and
     * dividers, turns off the back callback and the Cancel action, and empties the search adapter.
     */
    private fun showCategoryList() {
        binding.recyclerView.apply {
            elevateAppBarOnScroll(binding.appBarLayout)
            adapter = categoriesAdapter
            addDefaultDividers()
        }
        backCallback.isEnabled = false
        binding.emptyStateView.setVisible(false)
        binding.recyclerView.setBackgroundColor(
            ContextCompat.getColor(binding.recyclerView.context, R.color.background),
        )
        searchAdapter.clear2()

        binding.searchView.run {
            setActionVisible(false)
        }
    }

    /**
     * The Cancel action shown here calls clearSearchText through setOnActionClicked.
     */
    private fun showSearchList() {
        binding.recyclerView.apply {
            adapter = searchAdapter
        }
        binding.recyclerView.setBackgroundColor(
            ContextCompat.getColor(binding.recyclerView.context, R.color.system_material_background),
        )
        backCallback.isEnabled = true

        binding.searchView.run {
            setActionVisible(true)
            setActionText(getString(R.string.action_cancel))
        }
    }

    private fun showSearchResults(search: String) {
        navigateWithTracking(
            direction = FaqCategoryDirections.toSearch(search),
            addBackstackInfo = true,
        )
    }

    private fun setupViews() {
        setToolbarTitle(args.mainCategory.name)

        addBackPressedCallback(backCallback)

        binding.swipeRefresh.disableRefresh()

        binding.run {
            searchView.apply {
                setHint(getString(R.string.faq_search_hint))
                setTextListener {
                    // Open the full search screen once at least three characters are typed
                    if (!it.isBlank() && it.length >= 3) {
                        showSearchResults(it)
                    }
                }
            }

            // The returned Disposable is kept so onDestroyView can cancel it.
            disposable = searchView.bindSearchTextChanges(
                ::switchCategoriesSearchView,
                ::performSearch,
            )

            searchView.setOnActionClicked { clearSearchText() }
        }

        // The contact section is added after the flattened category items, so it is always the
        // last row.
        val menuItems = flatMapCategoriesToFaqItems(args.mainCategory)
            .toMutableList()
            .apply {
                add(FaqContactSection())
            }

        categoriesAdapter.setItems(menuItems)
    }

    /**
     * Has a single subtype, so the consumer's when handles every case.
     */
    sealed class NavigationEvent {
        data class NavToChat(
            val chatSetupData: ChatSetupData,
        ) : NavigationEvent()
    }
}
