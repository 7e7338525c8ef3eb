package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import graphql.adapters.d_2

public abstract class CaptionUrlAdapter() : a_2<CaptionUrlOne> {
  public companion object {
    /**
     * Each position matches a branch number in readCaptionUrl.
     */
    public val fieldNames: List<String> = listOf("caption", "url")

    public fun readCaptionUrl(reader: f_2, customScalarAdapters: r_2):
        CaptionUrlOne {
      var caption: String? = null
      var url: String? = null
      while(true) {
        when(reader.v1(CaptionUrlAdapter.fieldNames)) {
          0 -> caption = b_2.a.a(reader, customScalarAdapters)
          1 -> url = b_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. When both are absent, the exception names caption, because it is
      // checked first.
      return CaptionUrlOne(
        caption = caption ?: throw d_2.a(reader, "caption"),
        url = url ?: throw d_2.a(reader, "url")
      )
    }
  }
}
