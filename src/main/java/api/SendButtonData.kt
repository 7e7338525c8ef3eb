package api

data class SendButtonData(
        val sendButton: SendButton
) : Y3.D_2.a_2 {
    /**
     * toString prints the label Data, not the class name.
     */
    override fun toString(): String = "Data(sendButton=$sendButton)"
}
