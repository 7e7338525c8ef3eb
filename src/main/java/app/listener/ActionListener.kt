package app.listener

/**
 * The two actions a guest is offered: onStart signs in, onStop goes to the sign-up choice.
 */
interface ActionListener {
    fun onStart()

    fun onStop()
}
