package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.checkFieldNotMissing

import types.AspectRatio

abstract class CarouselTemplateAdapter : Adapter<CarouselTemplate> {

	companion object {
		
		 val RESPONSE_NAMES = listOf<String>(
			"ratio",
			"elements"
		)

		 /**
		  * Both fields are required. A missing one throws checkFieldNotMissing's ApolloException naming
		  * it, but the elements list type allows null cards.
		  */
		 fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CarouselTemplate {
			var ratio: types.AspectRatio? = null
			var elements: List<CardAdapter.Card?>? = null
			
			while (true) {
				when(reader.selectName(RESPONSE_NAMES)) {
					0 -> {
						val
						// A null raw ratio throws NullPointerException here instead of the
						// missing-field error.
						__ratio = reader.nextString()!!
						// Raw values the client does not know map to UNKNOWN__
						ratio = AspectRatio.knownValues.find {
							it.rawValue == __ratio}
						?: types.AspectRatio.UNKNOWN__
					}
					// An empty list is accepted. Only a missing elements field throws.
					1 -> elements = CardAdapter.obj().list().fromJson(reader, customScalarAdapters)
					else -> {
						break
					}
				}
			}

			return CarouselTemplate(
					ratio = ratio.also { checkFieldNotMissing(it, "ratio") }!!,
					elements = elements.also { checkFieldNotMissing(it, "elements") }!!,
				)
		}
	}
}
