package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import graphql.adapters.d_2

public abstract class CaptionPhoneAdapter() : a_2<CallActionOne> {
  public companion object {
    /**
     * Each index selects a branch: caption is 0 and phoneNumber is 1.
     */
    public val fieldNames: List<String> = listOf("caption", "phoneNumber")

    public fun readCaptionPhone(reader: f_2, customScalarAdapters: r_2):
        CallActionOne {
      var caption: String? = null
      var phoneNumber: String? = null
      while(true) {
        when(reader.v1(CaptionPhoneAdapter.fieldNames)) {
          0 -> caption = b_2.a.a(reader, customScalarAdapters)
          1 -> phoneNumber = b_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing field throws with its name, and caption is checked before phoneNumber.
      return CallActionOne(
        caption = caption ?: throw d_2.a(reader, "caption"),
        phoneNumber = phoneNumber ?: throw d_2.a(reader, "phoneNumber")
      )
    }
  }
}
