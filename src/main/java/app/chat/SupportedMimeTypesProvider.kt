/*
 * Sends an AttachmentPicker event on the view model's downloadEvents channel, listing five MIME
 * types: JPEG, PNG, GIF, MP4 and PDF.
 */
package app.chat

import app.media.MimeType
import files.MimeTypes

internal class SupportedMimeTypesProvider(
    private val chatFragment: ChatFragment,
) : () -> Unit {
    override operator fun invoke() {
        val chatViewModel = chatFragment.getViewModel()
        // trySend does not suspend; if the channel cannot accept the event, it is not delivered.
        chatViewModel.downloadEvents.trySend(
            AttachmentPicker(
                listOf(
                    MimeType.IMAGE_JPEG,
                    MimeType.IMAGE_PNG,
                    MimeType.IMAGE_GIF,
                    MimeType.VIDEO_MP4,
                    MimeType.APPLICATION_PDF,
                ).mapTo(ArrayList()) { MimeTypes.of(it) },
            ),
        )
    }
}
