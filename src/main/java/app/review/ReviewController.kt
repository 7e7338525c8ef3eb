package app.review

import androidx.lifecycle.LifecycleOwner
import events.EventRelay
import kb.e_2

class ReviewController {
  private val store = EventRelay()

  fun reset() {
    store.c(ResetToken)
  }

  fun observe(lifecycleOwner: LifecycleOwner): e_2<Any> {
    return store.b(lifecycleOwner)
  }

  /**
   * One shared instance is sent on every reset.
   */
  internal object ResetToken
}
