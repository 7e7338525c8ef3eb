/*
 * Carries a reset signal. reset emits the ResetToken marker, and each observe call exposes the
 * relay's events to a lifecycle owner.
 */
package app.review

import androidx.lifecycle.LifecycleOwner
import events.OneShotEventRelay
import io.reactivex.rxjava3.core.Flowable

class ReviewController {
  private val store = OneShotEventRelay<Any>()

  fun reset() {
    store.emit(ResetToken)
  }

  fun observe(lifecycleOwner: LifecycleOwner): Flowable<Any> {
    return store.observe(lifecycleOwner)
  }

  internal object ResetToken
}
