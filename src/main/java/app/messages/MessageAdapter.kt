package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import c4.g_2
import graphql.adapters.d_2
import analytics.ExperimentPlacement

public abstract class MessageAdapter() : a_2<Message> {
  public companion object {
    /**
     * Each position is a branch number in readMessage, and writeMessage emits the fields in this
     * same order.
     */
    public val fieldNames: List<String> = listOf(
        "__typename",
        "id",
        "time",
        "author",
        "payload",
        "status"
    )

    public fun writeMessage(
      writer: g_2,
      customScalarAdapters: r_2,
      `value`: Message,
    ) {
      writer.G("__typename")
      b_2.a.b(writer, customScalarAdapters, value.typename)
      writer.G("id")
      b_2.a.b(writer, customScalarAdapters, value.id)
      writer.G("time")
      b_2.g.b(writer, customScalarAdapters, value.time)
      writer.G("author")
      b_2.c(AuthorAdapter).b(writer, customScalarAdapters,
          value.author)
      writer.G("payload")
      b_2.c(PayloadAdapter, true).b(writer, customScalarAdapters, value.payload)
      writer.G("status")
      // Only the enum's raw string is written. A status read as UNKNOWN__ is written back as
      // UNKNOWN__'s rawValue, not the text that failed to match.
      writer.K(value.status.rawValue)
    }

    public fun readMessage(reader: f_2, customScalarAdapters: r_2): Message {
      var typename: String? = null
      var id: String? = null
      var time: Any? = null
      var author: Author? = null
      var payload: Payload? = null
      var status: ExperimentPlacement? = null
      // Fields may arrive in any order. A repeated field overwrites the earlier value, and any
      // index outside 0..5 ends the loop.
      while(true) {
        when(reader.v1(MessageAdapter.fieldNames)) {
          0 -> typename =
              b_2.a.a(reader, customScalarAdapters)
          1 -> id = b_2.a.a(reader, customScalarAdapters)
          2 -> time = b_2.g.a(reader, customScalarAdapters)
          3 -> author = b_2.c(AuthorAdapter).a(reader,
              customScalarAdapters)
          4 -> payload = b_2.c(PayloadAdapter, true).a(reader, customScalarAdapters)
          // Raw values without a matching entry fall back to UNKNOWN__
          5 -> status = reader.I()!!.let { rawValue ->
              ExperimentPlacement.entries.find { it.rawValue == rawValue } }
              ?: ExperimentPlacement.UNKNOWN__
          else -> break
        }
      }
      // Every field is required, and an absent one throws with its name. A present status never
      // trips this check, because unmatched values become UNKNOWN__. A null status value instead
      // fails earlier at the !! operator.
      return Message(
        typename = typename ?: throw d_2.a(reader, "__typename"),
        id = id ?: throw d_2.a(reader, "id"),
        time = time ?: throw d_2.a(reader, "time"),
        author = author ?: throw d_2.a(reader, "author"),
        payload = payload ?: throw d_2.a(reader, "payload"),
        status = status ?: throw d_2.a(reader, "status")
      )
    }
  }
}
