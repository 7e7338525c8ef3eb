package app.messages

import Y3.a_2
import Y3.b_2
import Y3.n_2
import Y3.r_2
import c4.f_2
import c4.g_2

object ActionButtonAdapter : a_2<ActionButtonGroupA> {

	val RESPONSE_NAMES = listOf<String>(
		"__typename"
	)

	override fun a(reader: f_2, customScalarAdapters: r_2): ActionButtonGroupA {
		var typename: String? = null
		while(true) {
			when(reader.v1(RESPONSE_NAMES)) {
				0 -> typename = b_2.a.a(reader, customScalarAdapters)
				else -> break
			}
		}

		// Without __typename no fragment can be chosen, so the object is rejected with
		// IllegalStateException.
		if (typename == null) error("__typename was not found")

		// Each fragment is read from the start again when __typename matches its type
		var _defaultAction: CaptionButton? = null
		// The three checks are independent, not else-if, so one typename can fill more than one of
		// the results.
		if (n_2.b(n_2.f("ActionButtonDefault"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
			reader.o()
			_defaultAction = SimpleButtonAdapter.readSimpleButton(reader, customScalarAdapters)
		}

		var _urlAction: ActionButtonUrl? = null
		if (n_2.b(n_2.f("ActionButtonUrl"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
			reader.o()
			_urlAction = UrlButtonParser.parse(reader, customScalarAdapters)
		}

		var _callAction: CallAction? = null
		if (n_2.b(n_2.f("ActionButtonCall"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
			reader.o()
			_callAction = PhoneButtonParser.parse(reader, customScalarAdapters)
		}

		// The null case was already rejected above, so this !! cannot throw.
		return ActionButtonGroupA(
			typename = typename!!,
			defaultAction = _defaultAction,
			urlAction = _urlAction,
			callAction = _callAction,
		)
	}

	/**
	 * Fragment fields are written flat beside __typename, with no wrapper key. If two fragments
	 * are set, caption is written twice.
	 */
	override fun b(writer: g_2, customScalarAdapters: r_2, value: ActionButtonGroupA) {
		writer.G("__typename")
		b_2.a.b(writer, customScalarAdapters, value.typename)

		val _v0 = value.defaultAction
		if (_v0 != null) {
			with(SimpleButtonAdapter) {
				writer.G("caption")
				b_2.a.b(writer, customScalarAdapters, _v0.caption)

				writer.G("buttonId")
				b_2.a.b(writer, customScalarAdapters, _v0.buttonId)
			}
		}

		val _v1 = value.urlAction
		if (_v1 != null) {
			with(UrlButtonParser) {
				writer.G("caption")
				b_2.a.b(writer, customScalarAdapters, _v1.caption)

				writer.G("url")
				b_2.a.b(writer, customScalarAdapters, _v1.url)
			}
		}

		val _v2 = value.callAction
		if (_v2 != null) {
			with(PhoneButtonParser) {
				writer.G("caption")
				b_2.a.b(writer, customScalarAdapters, _v2.caption)

				writer.G("phoneNumber")
				b_2.a.b(writer, customScalarAdapters, _v2.phoneNumber)
			}
		}
	}
}
