package api

data class NewMessageData(
        val newMessage: NewMessage
) : Y3.L_2.a_2 {
    /**
     * toString prints the label Data, not the class name.
     */
    override fun toString(): String = "Data(newMessage=$newMessage)"
}
