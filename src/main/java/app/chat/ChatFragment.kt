/*
 * Chat screen that binds a ChatViewModel to a message list, an input view, a logo button and a
 * notification bar. onViewReady pairs each state flow and event stream it lists with a small
 * action object, collected only while the view is STARTED, and setup wires the view callbacks and
 * RecyclerView listeners. Attachments leave through the file picker and return in
 * onActivityResult. Downloads go through requestStoragePermission into onRequestPermissionsResult,
 * which reads the pending request from navigationHandler. The listener and adapter observer
 * registered during setup are kept in fields so onDestroyView can remove them while the binding
 * still exists.
 */
package app.chat

import ai.priledex.obfs.binding.PriledexFragmentChatBinding
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ui.binding.BaseBindingFragment
import ui.binding.launchWithCallbacks
import app.chat.adapter.ChatAdapter
import app.content.ContentUris
import app.flow.asFlow
import app.flow.signal
import provider.ColorsProvider
import app.ui.FirstItemInsertedObserver
import app.ui.FlagScrollListener
import app.ui.ListMoveListener
import app.ui.MessageSmoothScroller
import app.ui.ScrollVisibilityListener
import app.ui.isAtBottom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sdk.ErrorLogger
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class ChatFragment : BaseBindingFragment<ChatViewModel, PriledexFragmentChatBinding>() {
    /**
     * Fragment-scoped through viewModels(), with ViewModelClassGetter supplying the factory, so
     * the same instance survives configuration changes.
     */
    private val viewModelLazy = viewModels<ChatViewModel>(factoryProducer = ViewModelClassGetter)

    /**
     * Resolved on first use in setup and cast there to ColorsProvider for the container and
     * progress bar colours.
     */
    private val themeLazy = lazy(ClientDataGetter)

    private val sessionLazy = lazy(ClientHeightGetter)

    /**
     * Kept so onDestroyView can unregister it from the adapter; it is null before setup and after
     * teardown.
     */
    private var firstItemObserver: FirstItemInsertedObserver? = null
    /**
     * Set by attachLayoutChangeListener so onDestroyView can detach the same instance from
     * chatInput.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * The action classes reach the view model through this accessor; the first call creates it.
     */
    fun getViewModel(): ChatViewModel = viewModelLazy.value

    override fun getInflaterFactory(): ChatBindingInflater =
        ChatBindingInflater

    /**
     * Only a successful result for the picker's request code is handled; cancellations and other
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val dataUri = data?.data
            // A picker may return its pick in clipData instead of data; runCatching turns a failed
            // read of item 0, such as an empty clip, into null.
            val clipUri = runCatching { data?.clipData?.getItemAt(0)?.uri }.getOrNull()
            // data takes precedence over the clip's first item; if both are missing, nothing is
            // sent.
            val resultUri = dataUri ?: clipUri

            resultUri?.let { uri ->
                ContentUris.create(requireContext(), uri.toString())?.let { contentUri ->
                    with(getViewModel()) {
                        // If ContentUris.create returns null, the pick is dropped silently;
                        // otherwise sendFile runs through launchWithCallbacks on the view model.
                        launchWithCallbacks { sendFile(contentUri) }
                    }
                }
            }
        }
    }

    /**
     * Teardown order matters. Listeners and the adapter observer are removed while binding and
     * adapter are still set, then the adapter and layout manager are cleared, and super is called
     * only after every use of binding here.
     */
    override fun onDestroyView() {
        with(binding.messagesList) {
            clearOnScrollListeners()
            // Halts any running fling or smooth scroll before the adapter is detached.
            stopScroll()
            try {
                // A failure here is reported rather than thrown, so the rest of the teardown still
                // runs.
                layoutChangeListener?.let { binding.chatInput.removeOnLayoutChangeListener(it) }
            } catch (e: Throwable) {
                ErrorLogger.report(e)
            }
            // Unregistering an observer that is not registered throws; runCatching keeps that from
            // aborting teardown.
            firstItemObserver?.let { runCatching { adapter?.unregisterAdapterDataObserver(it) } }
        }

        firstItemObserver = null

        with(binding.messagesList) {
            // Clearing both drops the list's references to the adapter and layout manager before
            // the view goes away.
            adapter = null
            layoutManager = null
        }

        super.onDestroyView()
    }

    /**
     * Called both by the system dialog and directly by requestStoragePermission, which passes a
     * single synthetic grant.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == FILE_RW_REQUEST_CODE) {
            // all() is true for an empty array, so an empty grantResults counts as granted.
            val granted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // After a refusal, this is false when the system will not show a rationale any more;
            // only that case signals navigationEvents.
            val shouldShow =
                permissions.any { shouldShowRequestPermissionRationale(it) }

            if (granted) {
                with(getViewModel()) {
                    val request = navigationHandler
                    // navigationHandler holds the pending request; only a DownloadOrOpenFile
                    // carries a fileId to download.
                    if (request is DownloadOrOpenFile) {
                        val fileId = request.fileId
                        launchWithCallbacks { downloadFile(fileId) }
                    }
                    // Cleared whatever its type, so a later grant cannot replay the same request.
                    navigationHandler = null
                }
            } else if (!shouldShow) {
                // The event goes to NavigationEventAction; a refusal that still allows a rationale
                // does nothing.
                getViewModel().navigationEvents.signal()
            }
        }
    }

    override fun setPendingVisibility(isVisible: Boolean) {
        if (isVisible) {
            getViewModel().previewEvents.signal()
            getViewModel().startActiveUserStatus()
        } else {
            getViewModel().stopActiveUserStatus()
            // _binding rather than binding, because hiding may come after the view is gone; the
            // null-safe chain then does nothing.
            _binding?.chatInput?.clearFocus()
        }
    }

    /**
     * BaseBindingFragment gets the same instance that getViewModel returns.
     */
    override fun provideViewModel(): ChatViewModel = getViewModel()

    /**
     * State flows re-emit their current value each time repeatOnLifecycle restarts collection, so
     * their actions rerun whenever the view returns to STARTED.
     */
    override fun onViewReady() {
        observeWithCallbacks(getViewModel().isLoadingState.asStateFlow(), ProgressVisibilityAction(this))
        observeWithCallbacks(getViewModel().chatMessagesState.asStateFlow(), ListSubmitAction(this))
        observeWithCallbacks(getViewModel().downloadState.asStateFlow(), DownloadStateAction(this))
        observeWithCallbacks(getViewModel().hasErrorState.asStateFlow(), ErrorStateAction(this))
        // The same SetPriledexLogoVisibility action is also driven by the ScrollVisibilityListener
        // added in setup.
        observeWithCallbacks(getViewModel().isOnlineState.asStateFlow(), SetPriledexLogoVisibility(this))
        observeWithCallbacks(getViewModel().chatEvents.asFlow(), MessagesAction(this))
        observeWithCallbacks(getViewModel().toastEvents.asFlow(), ChatMessagesAction(this))
        observeWithCallbacks(getViewModel().navigationEvents.asFlow(), NavigationEventAction(this))
        observeWithCallbacks(getViewModel().errorEvents.asFlow(), ErrorEventAction(this))
        observeWithCallbacks(getViewModel().previewEvents.asFlow(), DismissAction(this))
        observeWithCallbacks(getViewModel().downloadEvents.asFlow(), FileEventAction(this))
    }

    /**
     * Needs the binding. The adapter must be assigned before the first-item observer is built from
     * it, and attachLayoutChangeListener runs last.
     */
    override fun setup() {
        registerKeyboardListener()

        binding.priledexLogo.onPriledexLogoButtonClick = ScrollToBottomAction(this)

        with(binding.chatInput) {
            onSendTextButtonClick = TextInputHandler(this@ChatFragment)
            onPickAttachmentButtonClick = SupportedMimeTypesProvider(this@ChatFragment)
            // Wrapped in a lambda because ScrollAnimationAction takes a Unit argument, while this
            // callback takes none.
            onTextInputTouchActionUpInside = { ScrollAnimationAction(this@ChatFragment)(Unit) }
            afterTextChanged = SendMessageAction(this@ChatFragment)
        }

        // Mutable flag box, starting true, handed to ScrollToBottom so it can read and change it
        // across insert callbacks.
        val isFirstItemChange = Ref.BooleanRef()
        isFirstItemChange.element = true

        with(binding.messagesList) {
            // Tells the RecyclerView that adapter changes never alter its own size, so it skips
            // remeasuring itself.
            setHasFixedSize(true)
            // The adapter gets a WeakReference to the list, so it can reach the RecyclerView
            // without keeping it alive.
            adapter = ChatAdapter(
                WeakReference(this),
                ItemClickAction(this@ChatFragment),
                LinkClickAction(this@ChatFragment),
                PhoneClickAction(this@ChatFragment),
                FileClickAction(this@ChatFragment),
                ImageClickAction(this@ChatFragment),
                ButtonClickAction(this@ChatFragment),
                LoadMoreAction(this@ChatFragment),
            )
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // FlagScrollListener drives SetFlagAction, which sets the view model's isActive to
            // true.
            addOnScrollListener(FlagScrollListener(this, SetFlagAction(this@ChatFragment)))
            addOnScrollListener(ScrollListener(this@ChatFragment))

            // The adapter was assigned just above; the throw only guards the nullable read.
            val currentAdapter = adapter
                ?: throw IllegalStateException("recycler view adapter must be set before using addOnFirstItemInsertedListener")
            val observer = FirstItemInsertedObserver(currentAdapter, ScrollToBottom(isFirstItemChange, this@ChatFragment))
            // Registered here and unregistered in onDestroyView through firstItemObserver.
            currentAdapter.registerAdapterDataObserver(observer)
            firstItemObserver = observer

            // Each listener gets its own fresh IntRef as private mutable scroll state.
            addOnScrollListener(ListMoveListener(this, Ref.IntRef(), ListMoveAction(this@ChatFragment)))
            addOnScrollListener(ScrollVisibilityListener(this, Ref.IntRef(), SetPriledexLogoVisibility(this@ChatFragment)))
        }

        // The cast fails if the SDK's colorsProvider is missing or is not a ColorsProvider.
        binding.container.setBackgroundColor((themeLazy.value as ColorsProvider).colors().surfaceColor)

        binding.progressBar.indeterminateTintList =
            ColorStateList.valueOf((themeLazy.value as ColorsProvider).colors().accentColor)

        // Closing the notification bar cancels the view model's collection job and resets the
        // download state.
        binding.notificationBar.onCloseButtonClick = CancelJobAction(this)

        // Placed last, so the listener is attached to chatInput after everything else is wired.
        attachLayoutChangeListener()
    }

    /**
     * Smooth-scrolls to the adapter's last item. A call made while a smooth scroll is running is
     * ignored, so scrollers never stack. offset is passed to MessageSmoothScroller unchanged.
     */
    fun scrollToLastMessage(offset: Int?) = with(binding.messagesList) {
        // Requires a LinearLayoutManager; this cast sits outside the try.
        if ((layoutManager as LinearLayoutManager).isSmoothScrolling.not()) {
            // Five messages give position 4; an empty list gives -1, which is passed on as is.
            val lastMessagePosition = getChatAdapter().currentList.size - 1
            try {
                val scroller = MessageSmoothScroller(context, lastMessagePosition, offset)
                layoutManager?.startSmoothScroll(scroller)
                    ?: throw IllegalStateException("layout manager must be set before using startSmoothScrollToFirstMessage function")
            } catch (e: Throwable) {
                // Failures while building or starting the scroller are logged, not rethrown.
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number already filled in and needs no call permission;
     * if no app handles it, the exception is logged instead of crashing.
     */
    fun dialNumber(number: String) {
        try {
            startActivity(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$number") })
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    fun attachLayoutChangeListener() {
        // Captured by the listener. The first callback is skipped, so its old bounds (zero if the
        // view had not been laid out before) never cause a scroll.
        var firstHeightChange = true

        // Keeps the message list in place when the input view changes its height.
        val listener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            try {
                val newHeight = bottom - top
                val oldHeight = oldBottom - oldTop
                if (firstHeightChange) {
                    firstHeightChange = false
                    return@OnLayoutChangeListener
                }
                if (newHeight != oldHeight) {
                    // When the input grows, for example from 120 to 180 px, the delta is +60 and
                    // the list scrolls 60 px further, so the messages just above the input stay in
                    // view.
                    val deltaHeight = newHeight - oldHeight
                    if (deltaHeight > 0) {
                        _binding?.messagesList?.scrollBy(0, deltaHeight)
                    } else {
                        val recyclerView = _binding?.messagesList ?: return@OnLayoutChangeListener
                        // When the input shrinks, for example from 180 to 120 px, the list scrolls
                        // back 60 px only if it is already at the bottom; otherwise the reader's
                        // position is left alone.
                        if (recyclerView.isAtBottom) {
                            recyclerView.scrollBy(0, deltaHeight)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Reported instead of propagating out of the layout pass.
                ErrorLogger.report(e)
            }
        }
        // Stored before it is added, so onDestroyView can remove this exact instance.
        layoutChangeListener = listener

        _binding?.chatInput?.addOnLayoutChangeListener(listener)
    }

    /**
     * The cast fails once onDestroyView has cleared the adapter, so this is valid only between
     * setup and teardown.
     */
    fun getChatAdapter(): ChatAdapter = binding.messagesList.adapter as ChatAdapter

    /**
     * Asks for the storage permission a download needs; onRequestPermissionsResult goes on with it.
     * Held already, or from Android 10 (the download directory needs none), it goes on at once.
     */
    fun requestStoragePermission() {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // In these cases the result is synthesized as a single grant, so downloads share one path
        // through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        ) {
            onRequestPermissionsResult(FILE_RW_REQUEST_CODE, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        } else {
            requestPermissions(arrayOf(permission), FILE_RW_REQUEST_CODE)
        }
    }

    /** The system's file picker, for the attachment's types (onActivityResult sends the file). */
    fun openFilePicker(mimeTypes: ArrayList<String>) = startActivityForResult(
        Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray()),
        FILE_REQUEST_CODE,
    )

    /** The storage permission was refused for good: the dialog leads to the app's settings. */
    fun showStoragePermissionSettings() {
        // The first callback opens this app's details screen in system settings, using a package
        // URI built from its own package name.
        SettingsProvider().createDialog(
            requireActivity(),
            { startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))) },
            {},
        ).show()
    }

    /**
     * Launched in the view lifecycle's scope and restarted by repeatOnLifecycle each time the view
     * reaches STARTED. Collection stops at onStop and ends for good when the view is destroyed, so
     * actions run only while the binding exists.
     */
    fun <T> Fragment.observeWithCallbacks(flow: Flow<T>, action: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    companion object {
        /**
         * The two codes are distinct, so the permission result and the picker result can be told
         * apart.
         */
        private const val FILE_RW_REQUEST_CODE = 19283
        private const val FILE_REQUEST_CODE = 19284
    }
}
