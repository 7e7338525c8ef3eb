package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import graphql.adapters.d_2

public abstract class CaptionLinkAdapter() : a_2<CaptionUrlTwo> {
  public companion object {
    /**
     * The field order matches the branches below: caption at 0 and url at 1.
     */
    public val fieldNames: List<String> = listOf("caption", "url")

    public fun readCaptionLink(reader: f_2, customScalarAdapters: r_2):
        CaptionUrlTwo {
      var caption: String? = null
      var url: String? = null
      while(true) {
        when(reader.v1(CaptionLinkAdapter.fieldNames)) {
          0 -> caption = b_2.a.a(reader, customScalarAdapters)
          1 -> url = b_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, and caption is checked first when both are missing.
      return CaptionUrlTwo(
        caption = caption ?: throw d_2.a(reader, "caption"),
        url = url ?: throw d_2.a(reader, "url")
      )
    }
  }
}
