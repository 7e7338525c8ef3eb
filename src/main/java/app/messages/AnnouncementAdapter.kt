package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import graphql.adapters.d_2
import types.Visibility

abstract class AnnouncementAdapter : a_2<Announcement> {

	companion object {
		
		 val RESPONSE_NAMES = listOf<String>(
			"text",
			"visibility"
		)

		 /**
		  * Both fields are required. A field missing when the loop ends throws the d_2.a error,
		  * which names that field.
		  */
		 fun fromReader(reader: f_2, customScalarAdapters: r_2): Announcement {
			var text: String? = null
			var visibility: types.Visibility? = null
			
			// The loop stops on any index outside RESPONSE_NAMES. A field seen twice keeps its
			// last value.
			while (true) {
				when(reader.v1(RESPONSE_NAMES)) {
					0 -> text = b_2.a.a(reader, customScalarAdapters)
					1 -> {
						val
						// A null raw visibility throws NullPointerException here instead of the
						// missing-field error.
						__visibility = reader.I()!!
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
					text = text ?: throw d_2.a(reader, "text"),
					visibility = visibility ?: throw d_2.a(reader, "visibility"),
				)
		}
	}
}
