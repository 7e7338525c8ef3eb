package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import graphql.adapters.d_2

abstract class CallButtonTemplateAdapter : a_2<CallButtonTemplate> {

	companion object {
		
		 val RESPONSE_NAMES = listOf<String>(
			"message",
			"caption",
			"phoneNumber"
		)

		 /**
		  * All three fields are required. Any one missing when the loop ends throws the d_2.a
		  * error naming it.
		  */
		 fun fromReader(reader: f_2, customScalarAdapters: r_2): CallButtonTemplate {
			var message: String? = null
			var caption: String? = null
			var phoneNumber: String? = null
			
			// A field seen twice keeps its last value. The loop stops on any index outside
			// RESPONSE_NAMES.
			while (true) {
				when(reader.v1(RESPONSE_NAMES)) {
					0 -> message = b_2.a.a(reader, customScalarAdapters)
					1 -> caption = b_2.a.a(reader, customScalarAdapters)
					2 -> phoneNumber = b_2.a.a(reader, customScalarAdapters)
					else -> {
						break
					}
				}
			}

			return CallButtonTemplate(
					message = message ?: throw d_2.a(reader, "message"),
					caption = caption ?: throw d_2.a(reader, "caption"),
					phoneNumber = phoneNumber ?: throw d_2.a(reader, "phoneNumber"),
				)
		}
	}
}
