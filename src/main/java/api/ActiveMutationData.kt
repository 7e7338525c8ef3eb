package api

data class ActiveMutationData(
        val active: ActiveValue
) : Y3.D_2.a_2 {
    /**
     * toString prints the label Data, not the class name.
     */
    override fun toString(): String = "Data(active=$active)"
}
