package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import graphql.adapters.d_2

public abstract class ActionButtonDefaultAdapter() : a_2<AltCaptionButton> {
  public companion object {
    /**
     * Each position here is a branch number in the read loop. Both fields are Strings, so a
     * swapped order would compile and quietly exchange caption and buttonId.
     */
    public val fieldNames: List<String> = listOf("caption", "buttonId")

    public fun readActionButtonDefault(reader: f_2, customScalarAdapters: r_2):
        AltCaptionButton {
      var caption: String? = null
      var buttonId: String? = null
      while(true) {
        when(reader.v1(ActionButtonDefaultAdapter.fieldNames)) {
          0 -> caption = b_2.a.a(reader, customScalarAdapters)
          1 -> buttonId = b_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, and a missing one throws with its name.
      return AltCaptionButton(
        caption = caption ?: throw d_2.a(reader, "caption"),
        buttonId = buttonId ?: throw d_2.a(reader, "buttonId")
      )
    }
  }
}
