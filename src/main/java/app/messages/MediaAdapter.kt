package app.messages

abstract class MediaAdapter: Y3.a_2<ImageTemplate> {
    companion object {
        fun readMedia(reader: c4.f_2, customScalarAdapters: Y3.r_2): ImageTemplate {
            var url: String? = null
            var dimensions: MediaDimensions? = null
            var buttons: List<ActionButtonGroupB>? = null
            loop@while (true) {
                when(reader.v1(mediaFields)) {
                    0 -> url = Y3.b_2.a.a(reader, customScalarAdapters)
                    // dimensions is optional and stays null when absent.
                    1 -> dimensions = Y3.b_2.b(Y3.b_2.d(SizeAdapter, false, 1, null)).a(reader, customScalarAdapters)
                    // buttons is required. A missing list fails in the return below, while an
                    // empty list is accepted.
                    2 -> buttons = Y3.b_2.a(Y3.b_2.c(ActionButtonAdapter2, true)).a(reader, customScalarAdapters)
                    else -> return ImageTemplate(
                        url = url ?: throw h.d_2.a(reader, "url"),
                        dimensions = dimensions,
                        buttons = buttons ?: throw h.d_2.a(reader, "buttons")
                    )
                }
            }
        }

        fun writeMedia(writer: c4.g_2, customScalarAdapters: Y3.r_2, value: ImageTemplate) {
            writer.G("url")
            Y3.b_2.a.b(writer, customScalarAdapters, value.url)
            writer.G("dimensions")
            // The dimensions key is written even when its value is null.
            Y3.b_2.b(Y3.b_2.d(SizeAdapter, false, 1, null)).b(writer, customScalarAdapters, value.dimensions)
            writer.G("buttons")
            Y3.b_2.a(Y3.b_2.c(ActionButtonAdapter2, true)).d(writer, customScalarAdapters, value.buttons)
        }

        /**
         * The order must match the when indices in readMedia: 0 url, 1 dimensions, 2 buttons.
         */
        val mediaFields = listOf(
            "url",
            "dimensions",
            "buttons"
        )
    }
}
