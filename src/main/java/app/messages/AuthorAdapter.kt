/*
 * Converts an Author object between JSON and its data class, with metadata handled as a nested
 * object by InstanceUserAdapter. fromJson accepts the four names in any order and builds Author
 * once the scan ends. toJson writes them back in a fixed order.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.checkFieldNotMissing


object AuthorAdapter : Adapter<Author> {

	val RESPONSE_NAMES = listOf<String>(
		"__typename",
		"appId",
		"userId",
		"metadata"
	)

	/**
	 * __typename, appId and metadata are required and throw checkFieldNotMissing's ApolloException
	 * naming the field when absent. Only userId may stay null.
	 */
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Author {
		var _typenameMatcher: String? = null
		var appId: String? = null
		var userId: String? = null
		var metadata: AuthorMetadata? = null
		while(true) {
			when(reader.selectName(RESPONSE_NAMES)) {
				0 -> _typenameMatcher = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> appId = StringAdapter.fromJson(reader, customScalarAdapters)
				// Unlike the other fields, userId goes through NullableStringAdapter, so a JSON
				// null is accepted and kept as null.
				2 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				// obj() wraps InstanceUserAdapter so that the nested metadata object is opened and
				// closed around its own reading.
				3 -> metadata = InstanceUserAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return Author(
			__typename = _typenameMatcher.also { checkFieldNotMissing(it, "__typename") }!!,
			appId = appId.also { checkFieldNotMissing(it, "appId") }!!,
			userId = userId,
			metadata = metadata.also { checkFieldNotMissing(it, "metadata") }!!,
		)
	}

	/**
	 * Writes only field names and values, and the caller opens and closes the surrounding object.
	 * A null userId is written as JSON null.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Author) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		writer.name("appId")
		StringAdapter.toJson(writer, customScalarAdapters, value.appId)

		writer.name("userId")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)

		writer.name("metadata")
		InstanceUserAdapter.obj().toJson(writer, customScalarAdapters, value.metadata)
	}
}
