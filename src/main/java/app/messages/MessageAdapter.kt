/*
 * Writes and reads a Message as JSON. writeMessage emits the six fields in fieldNames order, and
 * readMessage gathers them by position into locals, then builds the Message once the loop ends.
 * Author and payload go through nested adapters, and status goes through its raw string value. All
 * six fields are required when reading.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.checkFieldNotMissing

import types.Status

public abstract class MessageAdapter() : Adapter<Message> {
  public companion object {
    public val fieldNames: List<String> = listOf(
        "__typename",
        "id",
        "time",
        "author",
        "payload",
        "status"
    )

    public fun writeMessage(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Message,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("time")
      // The time value is cast to Long here, so any other runtime type throws ClassCastException.
      LongAdapter.toJson(writer, customScalarAdapters, value.time as Long)
      writer.name("author")
      // obj wraps AuthorAdapter so that the nested author object is opened and closed around its
      // fields. readMessage uses the same wrapping.
      AuthorAdapter.obj().toJson(writer, customScalarAdapters,
          value.author)
      writer.name("payload")
      // readMessage also reads payload with obj(true), so the two calls must be changed together.
      PayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.payload)
      writer.name("status")
      // Status goes out as its rawValue string, which readMessage matches back against
      // Status.entries.
      writer.value(value.status.rawValue)
    }

    public fun readMessage(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Message {
      var typename: String? = null
      var id: String? = null
      var time: Any? = null
      var author: Author? = null
      var payload: Payload? = null
      var status: Status? = null
      while(true) {
        when(reader.selectName(MessageAdapter.fieldNames)) {
          0 -> typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // LongAdapter yields a Long that is kept in an Any? local, and writeMessage later casts
          // the value back to Long.
          2 -> time = LongAdapter.fromJson(reader, customScalarAdapters)
          3 -> author = AuthorAdapter.obj().fromJson(reader,
              customScalarAdapters)
          4 -> payload = PayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // Raw values without a matching entry fall back to UNKNOWN__
          5 -> status = reader.nextString()!!.let { rawValue ->
              Status.entries.find { it.rawValue == rawValue } }
              ?: Status.UNKNOWN__
          else -> break
        }
      }
      // Status can be null here only when its key never appeared, because any string that is read
      // maps to some entry or to UNKNOWN__.
      return Message(
        __typename = typename.also { checkFieldNotMissing(it, "__typename") }!!,
        id = id.also { checkFieldNotMissing(it, "id") }!!,
        time = time.also { checkFieldNotMissing(it, "time") }!!,
        author = author.also { checkFieldNotMissing(it, "author") }!!,
        payload = payload.also { checkFieldNotMissing(it, "payload") }!!,
        status = status.also { checkFieldNotMissing(it, "status") }!!
      )
    }
  }
}
