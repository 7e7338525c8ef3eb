package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import graphql.adapters.d_2

public abstract class MessageCaptionUrlAdapter() : a_2<MessageCaptionUrl> {
  public companion object {
    /**
     * Each position maps to a branch below. All three fields are Strings, so a mismatch would mix
     * values silently rather than fail.
     */
    public val fieldNames: List<String> = listOf("message", "caption", "url")

    public fun readMessageCaptionUrl(reader: f_2, customScalarAdapters: r_2):
        MessageCaptionUrl {
      var message: String? = null
      var caption: String? = null
      var url: String? = null
      while(true) {
        when(reader.v1(MessageCaptionUrlAdapter.fieldNames)) {
          0 -> message = b_2.a.a(reader, customScalarAdapters)
          1 -> caption = b_2.a.a(reader, customScalarAdapters)
          2 -> url = b_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fields are checked in argument order, so with several missing, message is the one
      // reported.
      return MessageCaptionUrl(
        message = message ?: throw d_2.a(reader, "message"),
        caption = caption ?: throw d_2.a(reader, "caption"),
        url = url ?: throw d_2.a(reader, "url")
      )
    }
  }
}
