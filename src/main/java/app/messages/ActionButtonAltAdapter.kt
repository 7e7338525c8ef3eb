package app.messages

/**
 * Reads and writes an action button; each variant is filled only when its type condition matches __typename.
 */
object ActionButtonAltAdapter: Y3.a_2<ActionButtonSet> {
    /**
     * Position 0 is __typename, matching the 0 branch in the loop below.
     */
    val experienceFields = listOf("__typename")
    override fun a(reader: c4.f_2, customScalarAdapters: Y3.r_2): ActionButtonSet {
        var __typename: String? = null
        var actionButtonDefault: AltCaptionButton? = null
        var actionButtonUrl: CaptionUrlThree? = null
        var actionButtonCall: CallActionThree? = null
        // Only __typename is read here. Any other field index ends the loop and leaves the
        // remaining fields to the variant parsers.
        loop@while (true) {
            when(reader.v1(experienceFields)) {
                0 -> __typename = Y3.b_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // This check makes __typename non-null from here on, so the !! in the return cannot throw.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        if (Y3.n_2.b(
                Y3.n_2.f("ActionButtonDefault"),
                customScalarAdapters.c,
                __typename,
                customScalarAdapters.d,
                null
            )) {
            // Each variant parser is preceded by reader.o(). Keep that pair together when adding a
            // variant.
            reader.o()
            actionButtonDefault = ActionButtonDefaultAdapter.readActionButtonDefault(reader, customScalarAdapters)
        }
        // These are separate ifs, not else-if, so every check that passes fills its own variant.
        if (Y3.n_2.b(
                Y3.n_2.f("ActionButtonUrl"),
                customScalarAdapters.c,
                __typename,
                customScalarAdapters.d,
                null
            )) {
            reader.o()
            actionButtonUrl = UrlAltButtonAdapter.readUrlAltButton(reader, customScalarAdapters)
        }
        if (Y3.n_2.b(
                Y3.n_2.f("ActionButtonCall"),
                customScalarAdapters.c,
                __typename,
                customScalarAdapters.d,
                null
            )) {
            reader.o()
            actionButtonCall = CallButtonAltAdapter.readCallButton(reader, customScalarAdapters)
        }
        return ActionButtonSet(__typename!!, actionButtonDefault, actionButtonUrl, actionButtonCall)
    }

    /**
     * __typename is always written first. Each variant writes its fields only when non-null; with
     * none set, only __typename is written.
     */
    override fun b(writer: c4.g_2, customScalarAdapters: Y3.r_2, value: ActionButtonSet) {
        writer.G("__typename")
        Y3.b_2.a.b(writer, customScalarAdapters, value.__typename)

        value.actionButtonDefault?.let {
            writer.G("caption")
            Y3.b_2.a.b(writer, customScalarAdapters, it.caption)
            writer.G("buttonId")
            Y3.b_2.a.b(writer, customScalarAdapters, it.buttonId)
        }
        value.actionButtonUrl?.let {
            writer.G("caption")
            Y3.b_2.a.b(writer, customScalarAdapters, it.caption)
            writer.G("url")
            Y3.b_2.a.b(writer, customScalarAdapters, it.url)
        }
        value.actionButtonCall?.let {
            writer.G("caption")
            Y3.b_2.a.b(writer, customScalarAdapters, it.caption)
            writer.G("phoneNumber")
            Y3.b_2.a.b(writer, customScalarAdapters, it.phoneNumber)
        }
    }
}
