package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import c4.g_2
import graphql.adapters.d_2

public object InstanceUserAdapter : a_2<AuthorMetadata> {
  /**
   * Each position is a branch number in a(), and b() writes the fields in this same order.
   */
  public val fieldNames: List<String> = listOf(
      "instanceId",
      "appId",
      "userId",
      "firstName",
      "lastName",
      "profilePictureUrl"
  )

  /**
   * All six fields are written, including the four that may be null.
   */
  public override fun b(
    writer: g_2,
    customScalarAdapters: r_2,
    `value`: AuthorMetadata,
  ) {
    writer.G("instanceId")
    b_2.a.b(writer, customScalarAdapters, value.instanceId)
    writer.G("appId")
    b_2.a.b(writer, customScalarAdapters, value.appId)
    writer.G("userId")
    b_2.i.b(writer, customScalarAdapters, value.userId)
    writer.G("firstName")
    b_2.i.b(writer, customScalarAdapters, value.firstName)
    writer.G("lastName")
    b_2.i.b(writer, customScalarAdapters, value.lastName)
    writer.G("profilePictureUrl")
    b_2.i.b(writer, customScalarAdapters, value.profilePictureUrl)
  }

  public override fun a(reader: f_2, customScalarAdapters: r_2):
      AuthorMetadata {
    var instanceId: String? = null
    var appId: String? = null
    var userId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var profilePictureUrl: String? = null
    // Any index outside 0..5 ends the loop, and a repeated field keeps its last value.
    while(true) {
      when(reader.v1(InstanceUserAdapter.fieldNames)) {
        0 -> instanceId = b_2.a.a(reader, customScalarAdapters)
        1 -> appId = b_2.a.a(reader, customScalarAdapters)
        2 -> userId = b_2.i.a(reader, customScalarAdapters)
        3 -> firstName = b_2.i.a(reader, customScalarAdapters)
        4 -> lastName = b_2.i.a(reader, customScalarAdapters)
        5 -> profilePictureUrl = b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only instanceId and appId are required. The other four stay null when absent instead of
    // throwing.
    return AuthorMetadata(
      instanceId = instanceId ?: throw d_2.a(reader, "instanceId"),
      appId = appId ?: throw d_2.a(reader, "appId"),
      userId = userId,
      firstName = firstName,
      lastName = lastName,
      profilePictureUrl = profilePictureUrl
    )
  }
}
