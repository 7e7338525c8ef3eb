package app.image.keys

import android.content.ContentResolver
import android.net.Uri
import app.image.util.configurationKey
import coil.key.Keyer
import coil.request.Options

internal class UriKeyer : Keyer<Uri> {

    // Resource URIs may resolve differently per configuration, so the key includes it.
    override fun key(data: Uri, options: Options): String {
        // Other schemes key on the URI string alone, so a configuration change reuses the cached
        // entry.
        return when (data.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                "$data-${options.context.resources.configuration.configurationKey}"
            }
            else -> data.toString()
        }
    }
}
