package util

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * An image request's listener that tells each callback whether the image is still loading: true
 * when the request starts, false when it is cancelled, fails or succeeds.
 */
class ImageRequestListener(
    private val onStart: (Boolean) -> Unit,
    private val onCancel: (Boolean) -> Unit,
    private val onError: (Boolean) -> Unit,
    private val onSuccess: (Boolean) -> Unit
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = onStart.invoke(true)
    override fun onCancel(request: ImageRequest) = onCancel.invoke(false)
    override fun onError(request: ImageRequest, result: ErrorResult) = onError.invoke(false)
    override fun onSuccess(request: ImageRequest, result: SuccessResult) = onSuccess.invoke(false)
}

/** Shows [loadingView] while an image loads and hides it once the request has ended. */
class LoadingViewAction(private val loadingView: View) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
