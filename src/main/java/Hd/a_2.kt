package Hd

/**
 * b discards every message, whatever its level, so nothing is output.
 */
class a_2 : c_2(b_2.NONE) {
    override fun b(level: b_2, msg: String) {
        // Do nothing
    }

}
