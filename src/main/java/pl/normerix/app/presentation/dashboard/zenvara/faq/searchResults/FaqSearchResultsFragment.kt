/*
 * Shows FAQ search results for the query passed in the navigation arguments, starting the search
 * when the view is created and drawing the loading, empty, success and error states that the
 * search view model emits. Tapping an article opens the article screen. A chat request, from an
 * adapter row or the empty-state button, calls requireActivated and then
 * chatSetupViewModel.loadChat. A Loaded event from that model is published on the
 * chatSetupLauncher bus, whose consumer opens the chat screen. The bus is observed from onResume.
 */
package pl.normerix.app.presentation.dashboard.zenvara.faq.searchResults

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import chat2.ChatViewModel
import chat2.requireActivated
import utils.SingleEventBus
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.navigate
import app.ui.extensions.setDivider
import app.ui.extensions.setVisible
import app.ui.extensions.showError
import app.ui.extensions.showMessage
import app.ui.extensions.trackFragmentScreen
import faqsearch.FaqSearchResultsAdapter
import faqsearch.FaqSearchResultsArgs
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
import pl.normerix.app.databinding.FragmentFaqSearchResultsBinding
import io.reactivex.rxjava3.functions.Consumer
import faq.search.FaqSearchViewModel
import app.viewbinding.viewBinding

class FaqSearchResultsFragment : Fragment(R.layout.fragment_faq_search_results), AndroidScopeComponent {

    /**
     * Koin requires a scope for AndroidScopeComponent, and fragmentScope ties that scope to this
     * fragment.
     */
    override val scope: Scope by fragmentScope()

    private val binding by viewBinding(FragmentFaqSearchResultsBinding::bind)

    private val args: FaqSearchResultsArgs by navArgs()

    private val searchViewModel: FaqSearchViewModel by viewModel()

    private val chatSetupViewModel: ChatViewModel by viewModel()

    private val screenTracker: ScreenTracker by inject()

    private val appSessionConfig: AppSessionConfig by inject()

    /**
     * The adapter is built when the fragment is constructed, so it outlives each view; its row
     * callbacks go to articleSelected and startChat.
     */
    private val resultsAdapter = FaqSearchResultsAdapter(
        selectedAction = ::articleSelected,
        chatAction = ::startChat,
    )

    sealed class NavigationEvent {
        data class NavToChat(val chatSetupData: ChatSetupData) : NavigationEvent()
    }

    /**
     * Chat navigation runs in this consumer rather than in handleChatSetupEvent, and each
     * NavToChat it receives opens the chat with its setup data.
     */
    private val chatSetupLauncher = object : SingleEventBus<NavigationEvent>() {
        override val consumer: Consumer<NavigationEvent> = Consumer {
            when (it) {
                is NavigationEvent.NavToChat -> navigate(
                    SearchResultsDirections.toChat(chatSetupData = it.chatSetupData)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        trackFragmentScreen(screenTracker)

        // The bus is observed with the view lifecycle owner, which exists by onResume because
        // onViewCreated has already run.
        chatSetupLauncher.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // The search is started again every time the view is recreated, for example on return from
        // the back stack; a string resource is passed as fdid.
        searchViewModel.search(
            fdid = getString(R.string.search_empty_query_inline_text),
            query = args.query,
            languageTag = appSessionConfig.marketDefaults.languageTag,
        )
        searchViewModel
            .observeResults(viewLifecycleOwner)
            .subscribe(::handleSearchState)

        chatSetupViewModel
            .observeEvents(viewLifecycleOwner)
            .subscribe(::handleChatSetupEvent)
    }

    /**
     * Only Loaded and Error are handled, and any other chat event is ignored.
     */
    private fun handleChatSetupEvent(event: ChatViewModel.ChatEvent) {
        when (event) {
            is ChatViewModel.ChatEvent.Loaded -> {
                chatSetupLauncher.publish(NavigationEvent.NavToChat(chatSetupData = event.chatSetupData))
            }

            is ChatViewModel.ChatEvent.Error -> {
                showError(event.kind)
            }

            else -> Unit
        }
    }

    private fun handleSearchState(state: FaqSearchViewModel.SearchState) {
        // The spinner and empty view are updated for every state before the branch, so any
        // non-Loading state hides the spinner and any non-empty state hides the empty view.
        setLoading(state == FaqSearchViewModel.SearchState.Loading)
        updateEmptyState(state)

        when (state) {
            is FaqSearchViewModel.SearchState.Success -> showResults(state.results)
            is FaqSearchViewModel.SearchState.Error -> showError(state.kind)
            else -> Unit
        }
    }

    private fun setupViews() = binding.run {
        // The plain query message is shown first; showResults later replaces it with a message
        // that includes the result count.
        showMessage(getString(R.string.faq_search_results_fmt, args.query))
        content.elevateAppBarOnScroll(appBar.appBar)
        recyclerView.apply {
            adapter = resultsAdapter
            setDivider()
            elevateAppBarOnScroll(appBar.appBar)
        }
    }

    private fun updateEmptyState(state: FaqSearchViewModel.SearchState) = binding.run {
        showMessage(getString(R.string.faq_search_results_fmt, args.query))
        val isEmpty = state is FaqSearchViewModel.SearchState.EmptyResults
        if (isEmpty) {
            // For an EmptyResults state the message is built from state.query, not from
            // args.query.
            emptyStateView.setupFaqEmptyState(
                getString(R.string.empty_list_message_fmt, state.query),
            )
            // The listener is set again on each empty state, and it starts the same chat flow as
            // the adapter's chat action.
            emptyStateView.setButtonOnClickListener {
                startChat()
            }
        }
        emptyStateView.setVisible(isEmpty)
    }

    private fun setLoading(loading: Boolean) {
        binding.contentProgress.setVisible(loading)
    }

    private fun startChat() {
        // loadChat runs only inside the requireActivated block, and its outcome comes back through
        // handleChatSetupEvent.
        requireActivated {
            chatSetupViewModel.loadChat()
        }
    }

    private fun showResults(results: List<Any>) {
        // The count is taken before the contact section is added, so three articles show a count
        // of 3 while the adapter receives four items.
        showMessage(getString(R.string.faq_search_results_result_fmt, args.query, results.size))
        binding.content.setVisible(true)
        // The contact section is always listed after the found articles
        val data = results.toMutableList().apply { add(FaqContactSection()) }
        resultsAdapter.setItems(data)
    }

    private fun articleSelected(article: FaqArticle) {
        // The article's name is passed as the screen title, and singleTop is set to true.
        navigate(
            SearchResultsDirections.toArticle(article = article),
            title = article.name,
            singleTop = true,
        )
    }
}
