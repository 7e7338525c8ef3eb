package app.view.disposal

import pl.normerix.app.R

/** View tag keys: the listener holder and the container flag. */
internal object ViewDisposalTags {
    val listener = R.id.pooling_container_listener_holder_tag
    val flag = R.id.is_pooling_container_tag
}
