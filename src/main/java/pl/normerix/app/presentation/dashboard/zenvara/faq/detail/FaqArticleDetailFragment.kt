/*
 * Shows one FAQ article taken from the navigation arguments and lists related articles beneath it.
 * It also starts a chat from the contact button or from a contact link in the body. onViewCreated
 * sets up the views, binds the article and subscribes to ChatViewModel events. A chat request
 * passes through requireActivated into chatViewModel.loadChat. A Loaded event is published on
 * chatNavigationObserver, whose consumer navigates once the bus is observed in onResume. Choosing
 * a related article rebinds this same screen in place.
 */
package pl.normerix.app.presentation.dashboard.zenvara.faq.detail

import app.analytics2.ScreenTracker
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import utils.SingleEventBus
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.htmlToString
import app.ui.extensions.navigate
import app.ui.extensions.trackFragmentScreen
import app.ui.extensions.setDivider
import app.ui.extensions.setStatusBarColor
import app.ui.extensions.setVisible
import app.ui.extensions.showApiError
import faq.search.FaqSearchAdapter
import faq2.FaqArticlesState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.FaqArticle
import pl.normerix.app.databinding.FragmentFaqArticleDetailBinding
import chat2.ChatViewModel
import chat2.requireActivated
import io.reactivex.rxjava3.functions.Consumer
import app.viewbinding.viewBinding

class FaqArticleDetailFragment : Fragment(R.layout.fragment_faq_article_detail) {

    /**
     * Navigation arguments holding the first article and an optional related list; no view model
     * is involved despite the name.
     */
    private val articleViewModel by navArgs<FaqArticlesState>()

    private val binding by viewBinding(FragmentFaqArticleDetailBinding::bind)
    private val chatViewModel by viewModel<ChatViewModel>()
    private val analyticsTracker by inject<ScreenTracker>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Clicking a related row calls articleSelected, which swaps the shown article inside this
     * fragment.
     */
    private val relatedArticlesAdapter: FaqSearchAdapter = FaqSearchAdapter(::articleSelected)

    /**
     * Chat navigation is published here instead of being called from the chat event handler, and
     * is carried out by this consumer.
     */
    private val chatNavigationObserver = object : SingleEventBus<NavigationEvent>() {
        override val consumer: Consumer<NavigationEvent> = Consumer { event ->
            when (event) {
                is NavigationEvent.NavToChat -> navigate(FaqArticleDetailDirections.toChat(event.chatSetupData))
            }
        }
    }

    private fun updateRelatedArticles(article: FaqArticle) {
        // A null related list returns early and leaves the section and adapter as they were.
        val otherArticles = getOtherArticles(article) ?: return

        if (otherArticles.isNotEmpty()) {
            relatedArticlesAdapter.setItems(otherArticles)
            binding.relatedArticlesSection.setVisible(true)
        } else {
            // An empty list hides the section and clears any rows left from an earlier article.
            binding.relatedArticlesSection.setVisible(false)
            relatedArticlesAdapter.setItems(emptyList())
        }
    }

    // Related articles together with the initial one, without the article being shown
    private fun getOtherArticles(article: FaqArticle): List<FaqArticle>? = articleViewModel.relatedArticles?.toMutableList()?.apply {
        // Adding the first article lets the user return to it. For example, with first article A,
        // related [B, C] and B shown, the list becomes [C, A]. Filtering by id drops every entry
        // matching the shown article.
        add(articleViewModel.article)
    }?.filterNot { item -> item.id == article.id }

    private fun setupViews() = with(binding) {
        setStatusBarColor()
        scrollView.elevateAppBarOnScroll(toolbarLayout.appBar)
        secondarySectionHeader.run {
            setHeaderText(R.string.faq_related_articles_title)
            setTextColor(R.color.textBlack777)
        }
        titleView.run {
            // Taps on links go to handleLinkClick; returning true consumes the tap, and false
            // leaves the default link handling.
            val movementMethod = BetterLinkMovementMethod.newInstance().apply {
                setOnLinkClickListener(::handleLinkClick)
            }
            setMovementMethod(movementMethod)
        }
        recyclerView.run {
            setDivider()
            adapter = relatedArticlesAdapter
        }
        contactSection.buttonWidePrimary.setOnClickListener(::onContactButtonClick)
    }

    /**
     * Both this button and contact links reach requestChat only through requireActivated.
     */
    private fun onContactButtonClick(view: View) = requireActivated(::requestChat)

    private fun requestChat() {
        chatViewModel.loadChat()
    }

    /**
     * Only a URL whose path contains the contact segment opens chat and returns true. Other URLs,
     * or any exception while parsing, return false.
     */
    private fun handleLinkClick(view: TextView, url: String): Boolean = runCatching {
        val uri = Uri.parse(url)
        if (uri.path?.contains("kontakt-z-biurem-obslugi-klienta") == true) {
            openChatLink(url)
            true
        } else {
            false
        }
    }.getOrElse { false }

    private fun openChatLink(url: String) {
        requireActivated(::requestChat)
    }

    private fun setButtonLoading(loading: Boolean) = with(binding.contactSection) {
        buttonWidePrimary.showLoading(isLoading = loading)
    }

    private fun articleSelected(article: FaqArticle) = with(binding) {
        // Resets the scroll so the new article is shown from its start.
        scrollView.scrollTo(0, 0)
        bindArticle(article)
        updateRelatedArticles(article)
    }

    private fun handleChatSetupEvent(event: ChatViewModel.ChatEvent) {
        // The button shows loading only for the Loading event; every other event clears it.
        setButtonLoading(event == ChatViewModel.ChatEvent.Loading)
        when (event) {
            is ChatViewModel.ChatEvent.Loaded -> chatNavigationObserver.publish(NavigationEvent.NavToChat(event.chatSetupData))
            is ChatViewModel.ChatEvent.Error -> showApiError(event.kind)
            else -> Unit
        }
    }

    private fun bindArticle(article: FaqArticle) = with(binding) {
        with(sectionHeader) {
            setHeaderText(article.name)
            setTextColor(R.color.textBlack777)
        }
        // Linkify drops the body's own HTML links, so they are put back once plain web addresses
        // are linked.
        val body = SpannableString(article.body.htmlToString())
        // Each span's start and end are recorded now, because these spans are gone after Linkify
        // runs.
        val htmlLinks = body.getSpans(0, body.length, URLSpan::class.java).map { Triple(it, body.getSpanStart(it), body.getSpanEnd(it)) }
        Linkify.addLinks(body, Linkify.WEB_URLS)
        htmlLinks.forEach { (span, start, end) -> body.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        titleView.text = body
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(analyticsTracker)
        // The bus is attached to the view lifecycle on each resume; its consumer performs the
        // navigation to chat.
        chatNavigationObserver.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The first render uses the article from the arguments; later ones come from
        // articleSelected.
        bindArticle(articleViewModel.article)
        updateRelatedArticles(articleViewModel.article)
        // Subscribed after setupViews, so handleChatSetupEvent always finds the contact button
        // bound.
        chatViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleChatSetupEvent)
    }

    /**
     * With a single subtype, the when in the bus consumer needs no else branch.
     */
    sealed class NavigationEvent {
        data class NavToChat(val chatSetupData: ChatSetupData) : NavigationEvent()
    }
}
