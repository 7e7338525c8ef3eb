package Hd

/** Log levels of [c_2], lowest first; NONE passes no message. */
enum class b_2 {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
