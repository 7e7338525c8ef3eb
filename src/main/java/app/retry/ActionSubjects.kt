package app.retry

import Mb.b_2

// Shared app-wide subject.
val actionSubject: b_2<Unit> = b_2.E0<Unit>()
