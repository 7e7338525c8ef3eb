package app.messages

abstract class CallButtonAltAdapter: Y3.a_2<CallActionThree> {
    companion object {

        /**
         * The order must match the when indices: 0 caption, 1 phoneNumber.
         */
        val captionFields = listOf("caption", "phoneNumber")
        /**
         * Both fields are required. When both are missing, caption is the one reported.
         */
        fun readCallButton(reader: c4.f_2, customScalarAdapters: Y3.r_2): CallActionThree {
            var caption: String? = null
            var phoneNumber: String? = null
            loop@while (true) {
                when(reader.v1(captionFields)) {
                    0 -> caption = Y3.b_2.a.a(reader, customScalarAdapters)
                    1 -> phoneNumber = Y3.b_2.a.a(reader, customScalarAdapters)
                    else -> return CallActionThree(caption ?: throw h.d_2.a(reader, "caption"), phoneNumber ?: throw h.d_2.a(reader, "phoneNumber"))
                }
            }
        }
    }
}
