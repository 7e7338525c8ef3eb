package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import graphql.adapters.d_2

public abstract class UrlButtonsAdapter() : a_2<UrlButtons> {
  public companion object {
    /**
     * Each position is a branch number: url is 0 and buttons is 1.
     */
    public val fieldNames: List<String> = listOf("url", "buttons")

    public fun readUrlButtons(reader: f_2, customScalarAdapters: r_2):
        UrlButtons {
      var url: String? = null
      var buttons: List<Any?>? = null
      while(true) {
        when(reader.v1(UrlButtonsAdapter.fieldNames)) {
          0 -> url = b_2.a.a(reader, customScalarAdapters)
          1 -> buttons =
              b_2.a(b_2.c(ActionButtonAltAdapter, true)).a(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An absent buttons field throws, but an empty list is not null and passes.
      return UrlButtons(
        url = url ?: throw d_2.a(reader, "url"),
        buttons = buttons ?: throw d_2.a(reader, "buttons")
      )
    }
  }
}
