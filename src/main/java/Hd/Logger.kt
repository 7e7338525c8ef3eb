/*
 * Filters messages against a minimum Level fixed at construction, defaulting to INFO, and forwards
 * passing ones to the subclass's display; the four helpers all route through log.
 */
package Hd

import org.koin.core.logger.Level

abstract class Logger(private val level: Level = Level.INFO) {

    abstract fun display(level: Level, msg: String)

    fun isAt(lvl: Level): Boolean {
        return level <= lvl
    }

    fun log(lvl: Level, msg: String) {
        if (isAt(lvl)) {
            display(lvl, msg)
        }
    }

    /**
     * The lambda runs only after the level check passes, so a message is never built for a
     * filtered level.
     */
    fun log(lvl: Level, msg: () -> String) {
        if (isAt(lvl)) {
            display(lvl, msg())
        }
    }

    fun warn(msg: String) {
        log(Level.WARNING, msg)
    }

    fun error(msg: String) {
        log(Level.ERROR, msg)
    }

    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    fun info(msg: String) {
        log(Level.INFO, msg)
    }

}
