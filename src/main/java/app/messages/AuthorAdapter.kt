package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import c4.g_2
import graphql.adapters.d_2

object AuthorAdapter : a_2<Author> {

	val RESPONSE_NAMES = listOf<String>(
		"__typename",
		"appId",
		"userId",
		"metadata"
	)

	/**
	 * __typename, appId and metadata are required and throw the d_2.a error naming the field when
	 * absent. Only userId may stay null.
	 */
	override fun a(reader: f_2, customScalarAdapters: r_2): Author {
		var _typenameMatcher: String? = null
		var appId: String? = null
		var userId: String? = null
		var metadata: InstanceUser? = null
		while(true) {
			when(reader.v1(RESPONSE_NAMES)) {
				0 -> _typenameMatcher = b_2.a.a(reader, customScalarAdapters)
				1 -> appId = b_2.a.a(reader, customScalarAdapters)
				2 -> userId = b_2.i.a(reader, customScalarAdapters)
				3 -> metadata = b_2.d(InstanceUserAdapter).a(reader, customScalarAdapters)
				else -> break
			}
		}

		return Author(
			typename = _typenameMatcher ?: throw d_2.a(reader, "__typename"),
			appId = appId ?: throw d_2.a(reader, "appId"),
			userId = userId,
			metadata = metadata ?: throw d_2.a(reader, "metadata"),
		)
	}

	/**
	 * Writes all four keys in RESPONSE_NAMES order. The userId key is written even when its value
	 * is null.
	 */
	override fun b(writer: g_2, customScalarAdapters: r_2, value: Author) {
		writer.G("__typename")
		b_2.a.b(writer, customScalarAdapters, value.typename)

		writer.G("appId")
		b_2.a.b(writer, customScalarAdapters, value.appId)

		writer.G("userId")
		b_2.i.b(writer, customScalarAdapters, value.userId)

		writer.G("metadata")
		b_2.d(InstanceUserAdapter).b(writer, customScalarAdapters, value.metadata)
	}
}
