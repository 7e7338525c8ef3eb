package app.chat

import androidx.core.os.bundleOf
import app.flow.signal
import app.imageviewer.ImageDialogFragment
import ui.binding.launchWithCallbacks

/** A phone number tapped in a message opens the dialler. */
class PhoneClickAction(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(number: String) = fragment.dialNumber(number)
}

/** A link tapped in a message opens the browser, through the view model's navigation. */
class LinkClickAction(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(url: String) = with(fragment.getViewModel()) {
        navigationHandler = WebBrowser(url)
        navigationEvents.signal()
    }
}

/** An image tapped in a message opens full screen. */
class ImageClickAction(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        ImageDialogFragment().apply { arguments = bundleOf("EXTRA_IMAGE_URL" to url) }
            .show(fragment.childFragmentManager, ImageDialogFragment::class.java.simpleName)
    }
}

/** A reply button tapped in a message sends its id and caption. */
class ButtonClickAction(private val fragment: ChatFragment) : (String, String) -> Unit {
    override fun invoke(buttonId: String, caption: String) {
        val viewModel = fragment.getViewModel()
        viewModel.launchWithCallbacks(block = DownloadFileCoroutine(viewModel, buttonId, caption))
    }
}

/**
 * A file tapped in a message is downloaded (or opened once it is): the screen asks for the storage
 * permission first, as for a download that found none.
 */
class FileClickAction(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(fileId: String) = with(fragment.getViewModel()) {
        navigationHandler = DownloadOrOpenFile(fileId)
        chatEvents.signal()
    }
}
