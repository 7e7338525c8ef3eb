/*
 * Decodes and encodes an action button whose shape depends on __typename, as one of three
 * fragments. fromJson first scans for __typename. For each fragment whose type matches, it rewinds
 * the reader and hands the whole object to that fragment's reader, so the reader must support
 * rewind. toJson writes __typename and the fields of whichever fragment is present into the
 * current object.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes


object ActionButtonAdapter : Adapter<ActionButtonGroupA> {

	val RESPONSE_NAMES = listOf<String>(
		"__typename"
	)

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionButtonGroupA {
		var typename: String? = null
		// Only index 0 is handled, so any other result from selectName ends the scan with typename
		// as read so far.
		while(true) {
			when(reader.selectName(RESPONSE_NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// Without __typename no fragment can be chosen, so parsing stops here with
		// IllegalStateException.
		if (typename == null) error("__typename was not found")

		// Each fragment is read from the start again when __typename matches its type
		var _defaultAction: CaptionButton? = null
		// Each check names a single type. A typename of ActionButtonUrl fills only urlAction and
		// leaves the other two null, and an unknown typename leaves all three null.
		if (possibleTypes("ActionButtonDefault").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
			reader.rewind()
			_defaultAction = SimpleButtonAdapter.readSimpleButton(reader, customScalarAdapters)
		}

		var _urlAction: ActionButtonUrl? = null
		if (possibleTypes("ActionButtonUrl").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
			reader.rewind()
			_urlAction = UrlButtonParser.readUrlButton(reader, customScalarAdapters)
		}

		var _callAction: CallAction? = null
		if (possibleTypes("ActionButtonCall").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
			reader.rewind()
			_callAction = PhoneButtonAdapter.fromJson(reader, customScalarAdapters)
		}

		return ActionButtonGroupA(
			__typename = typename!!,
			defaultAction = _defaultAction,
			urlAction = _urlAction,
			callAction = _callAction,
		)
	}

	/**
	 * The caller must open and close the JSON object. Fragment fields sit beside __typename rather
	 * than in nested objects, and a null fragment writes none of its names.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionButtonGroupA) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		val _v0 = value.defaultAction
		if (_v0 != null) {
			with(SimpleButtonAdapter) {
				writer.name("caption")
				StringAdapter.toJson(writer, customScalarAdapters, _v0.caption)

				writer.name("buttonId")
				StringAdapter.toJson(writer, customScalarAdapters, _v0.buttonId)
			}
		}

		val _v1 = value.urlAction
		if (_v1 != null) {
			with(UrlButtonParser) {
				writer.name("caption")
				StringAdapter.toJson(writer, customScalarAdapters, _v1.caption)

				writer.name("url")
				StringAdapter.toJson(writer, customScalarAdapters, _v1.url)
			}
		}

		val _v2 = value.callAction
		if (_v2 != null) {
			with(PhoneButtonAdapter) {
				writer.name("caption")
				StringAdapter.toJson(writer, customScalarAdapters, _v2.caption)

				writer.name("phoneNumber")
				StringAdapter.toJson(writer, customScalarAdapters, _v2.phoneNumber)
			}
		}
	}
}
