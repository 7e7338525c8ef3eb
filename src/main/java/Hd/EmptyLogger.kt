package Hd

import org.koin.core.logger.Level

/**
 * b discards every message, whatever its level, so nothing is output.
 */
class a_2 : c_2(Level.NONE) {
    override fun b(level: Level, msg: String) {
        // Do nothing
    }

}
