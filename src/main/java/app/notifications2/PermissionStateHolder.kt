package app.notifications2

/**
 * Publishes permission state changes to its observers.
 */
class PermissionStateHolder {

    private val subject: Mb.a_2<Boolean> = Mb.a_2.E0()

    /**
     * Every stream returned here is built over the one shared subject that setState and complete
     * feed.
     */
    fun observeState(): kb.l_2<Boolean> = subject
        .n0(Lb.a_2.b())
        .Z(nb.a_2.a())

    fun setState(granted: Boolean) {
        subject.g(granted)
    }

    fun complete() {
        subject.c()
    }
}
