/*
 * Parses a call-button template object, made of a message, a caption and a phone number, into
 * CallButtonTemplate. The companion's fromReader does the parsing and accepts the names in any
 * order.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing


/**
 * Abstract because it implements neither Adapter's fromJson nor toJson, so only the companion
 * function is meant to be called.
 */
abstract class CallButtonTemplateAdapter : Adapter<CallButtonTemplate> {

	companion object {
		
		 val RESPONSE_NAMES = listOf<String>(
			"message",
			"caption",
			"phoneNumber"
		)

		 /**
		  * All three fields are required. Any one missing when the loop ends throws
		  * checkFieldNotMissing's ApolloException naming it.
		  */
		 fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallButtonTemplate {
			var message: String? = null
			var caption: String? = null
			var phoneNumber: String? = null
			
			while (true) {
				when(reader.selectName(RESPONSE_NAMES)) {
					0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
					1 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
					2 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> {
						break
					}
				}
			}

			// Checks run in argument order, so when message and phoneNumber are both absent the
			// exception names message.
			return CallButtonTemplate(
					message = message.also { checkFieldNotMissing(it, "message") }!!,
					caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
					phoneNumber = phoneNumber.also { checkFieldNotMissing(it, "phoneNumber") }!!,
				)
		}
	}
}
