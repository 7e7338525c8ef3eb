package Hd

abstract class c_2(private val a: b_2 = b_2.INFO) {

    abstract fun b(level: b_2, msg: String)

    /**
     * A message passes when its level is at or above the minimum given at construction, INFO by
     * default.
     */
    fun e(lvl: b_2): Boolean {
        return a <= lvl
    }

    fun f(lvl: b_2, msg: String) {
        if (e(lvl)) {
            b(lvl, msg)
        }
    }

    /**
     * The lambda runs only when the level passes, so unused text is never built.
     */
    fun g(lvl: b_2, msg: () -> String) {
        if (e(lvl)) {
            b(lvl, msg())
        }
    }

    fun h(msg: String) {
        f(b_2.WARNING, msg)
    }

    fun c(msg: String) {
        f(b_2.ERROR, msg)
    }

    fun a(msg: String) {
        f(b_2.DEBUG, msg)
    }

    fun d(msg: String) {
        f(b_2.INFO, msg)
    }

}
