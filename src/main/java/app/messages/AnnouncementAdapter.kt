package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing

import types.Visibility

abstract class AnnouncementAdapter : Adapter<Announcement> {

	companion object {
		
		 val RESPONSE_NAMES = listOf<String>(
			"text",
			"visibility"
		)

		 /**
		  * Both fields are required. A field missing when the loop ends throws checkFieldNotMissing's
		  * ApolloException, which names that field.
		  */
		 fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Announcement {
			var text: String? = null
			var visibility: types.Visibility? = null
			
			// The loop stops on any index outside RESPONSE_NAMES. A field seen twice keeps its
			// last value.
			while (true) {
				when(reader.selectName(RESPONSE_NAMES)) {
					0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
					1 -> {
						val
						// A null raw visibility throws NullPointerException here instead of the
						// missing-field error.
						__visibility = reader.nextString()!!
						// Raw values the client does not know map to UNKNOWN__
						visibility = Visibility.knownValues.find {
							it.rawValue == __visibility}
						?: types.Visibility.UNKNOWN__
					}
					else -> {
						break
					}
				}
			}

			return Announcement(
					text = text.also { checkFieldNotMissing(it, "text") }!!,
					visibility = visibility.also { checkFieldNotMissing(it, "visibility") }!!,
				)
		}
	}
}
