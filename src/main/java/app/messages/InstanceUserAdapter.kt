/*
 * Converts AuthorMetadata to and from JSON. toJson writes all six names, the nullable ones
 * included, and fromJson reads them back by position in fieldNames. Only instanceId and appId are
 * required on read, and the other four may be absent or null.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing


public object InstanceUserAdapter : Adapter<AuthorMetadata> {
  /**
   * Each position is a branch number in fromJson, and toJson writes the fields in this same order.
   */
  public val fieldNames: List<String> = listOf(
      "instanceId",
      "appId",
      "userId",
      "firstName",
      "lastName",
      "profilePictureUrl"
  )

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AuthorMetadata,
  ) {
    // The writer must already be inside an object, since this method emits only name and value
    // pairs and never begins or ends one.
    writer.name("instanceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.instanceId)
    writer.name("appId")
    StringAdapter.toJson(writer, customScalarAdapters, value.appId)
    writer.name("userId")
    // Nullable fields are still written with their names, so a null userId appears as an explicit
    // JSON null rather than being left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("profilePictureUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePictureUrl)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AuthorMetadata {
    var instanceId: String? = null
    var appId: String? = null
    var userId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var profilePictureUrl: String? = null
    // The loop ends on any selectName result outside 0 to 5. Repeated keys overwrite earlier
    // values.
    while(true) {
      when(reader.selectName(InstanceUserAdapter.fieldNames)) {
        0 -> instanceId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> appId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> profilePictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example, {"instanceId":"i1","appId":"a1"} yields AuthorMetadata with userId, firstName,
    // lastName and profilePictureUrl all null. Leaving out appId fails the read instead.
    return AuthorMetadata(
      instanceId = instanceId.also { checkFieldNotMissing(it, "instanceId") }!!,
      appId = appId.also { checkFieldNotMissing(it, "appId") }!!,
      userId = userId,
      firstName = firstName,
      lastName = lastName,
      profilePictureUrl = profilePictureUrl
    )
  }
}
