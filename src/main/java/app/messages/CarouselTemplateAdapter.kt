package app.messages

import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.f_2
import graphql.adapters.d_2
import types.AspectRatio

abstract class CarouselTemplateAdapter : a_2<CarouselTemplate> {

	companion object {
		
		 val RESPONSE_NAMES = listOf<String>(
			"ratio",
			"elements"
		)

		 /**
		  * Both fields are required. A missing one throws the d_2.a error naming it, but the
		  * elements list type allows null cards.
		  */
		 fun fromReader(reader: f_2, customScalarAdapters: r_2): CarouselTemplate {
			var ratio: types.AspectRatio? = null
			var elements: List<CardAdapter.Card?>? = null
			
			while (true) {
				when(reader.v1(RESPONSE_NAMES)) {
					0 -> {
						val
						// A null raw ratio throws NullPointerException here instead of the
						// missing-field error.
						__ratio = reader.I()!!
						// Raw values the client does not know map to UNKNOWN__
						ratio = AspectRatio.knownValues.find {
							it.rawValue == __ratio}
						?: types.AspectRatio.UNKNOWN__
					}
					// An empty list is accepted. Only a missing elements field throws.
					1 -> elements = b_2.a(b_2.d(CardAdapter)).a(reader, customScalarAdapters)
					else -> {
						break
					}
				}
			}

			return CarouselTemplate(
					ratio = ratio ?: throw d_2.a(reader, "ratio"),
					elements = elements ?: throw d_2.a(reader, "elements"),
				)
		}
	}
}
