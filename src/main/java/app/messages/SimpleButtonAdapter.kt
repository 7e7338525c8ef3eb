package app.messages

import Y3.r_2
import Y3.b_2
import Y3.a_2
import c4.f_2
import graphql.adapters.d_2

public abstract class SimpleButtonAdapter() : a_2<CaptionButton> {
  public companion object {
    /**
     * Each position picks a branch below. Keep the two in step: caption and buttonId share a type,
     * so a swap would not fail.
     */
    public val fieldNames: List<String> = listOf("caption", "buttonId")

    public fun readSimpleButton(reader: f_2, customScalarAdapters: r_2): CaptionButton {
      var caption: String? = null
      var buttonId: String? = null
      while(true) {
        when(reader.v1(SimpleButtonAdapter.fieldNames)) {
          0 -> caption = b_2.a.a(reader, customScalarAdapters)
          1 -> buttonId = b_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      return CaptionButton(
        caption = caption ?: throw d_2.a(reader, "caption"),
        buttonId = buttonId ?: throw d_2.a(reader, "buttonId")
      )
    }
  }
}
