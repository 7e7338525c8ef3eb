package Hd

import org.koin.core.logger.Level

abstract class c_2(private val a: Level = Level.INFO) {

    abstract fun b(level: Level, msg: String)

    /**
     * A message passes when its level is at or above the minimum given at construction, INFO by
     * default.
     */
    fun e(lvl: Level): Boolean {
        return a <= lvl
    }

    fun f(lvl: Level, msg: String) {
        if (e(lvl)) {
            b(lvl, msg)
        }
    }

    /**
     * The lambda runs only when the level passes, so unused text is never built.
     */
    fun g(lvl: Level, msg: () -> String) {
        if (e(lvl)) {
            b(lvl, msg())
        }
    }

    fun h(msg: String) {
        f(Level.WARNING, msg)
    }

    fun c(msg: String) {
        f(Level.ERROR, msg)
    }

    fun a(msg: String) {
        f(Level.DEBUG, msg)
    }

    fun d(msg: String) {
        f(Level.INFO, msg)
    }

}
