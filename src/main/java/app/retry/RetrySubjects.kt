package app.retry

import Jb.b_2

// Shared source of retry signals, forwarded by RetryForwarder.
val retrySubject: b_2<Unit> = b_2.x0<Unit>()
