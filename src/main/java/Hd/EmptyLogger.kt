package Hd

import org.koin.core.logger.Level

/**
 * display discards every message, whatever its level, so nothing is output.
 */
class EmptyLogger : Logger(Level.NONE) {
    override fun display(level: Level, msg: String) {
        // Do nothing
    }

}
