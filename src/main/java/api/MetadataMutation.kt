package api

import graphql.adapters.MetadataFieldAdapter
import inputs.CustomParamInputAdapter

/**
 * Every field except conversationId is wrapped in I_2 and written only in the I_2.c_2 case.
 * conversationId is declared String! in c() and is always written.
 */
data class MetadataMutation(
        val conversationId: String,
        val firstName: Y3.I_2<String?>,
        val lastName: Y3.I_2<String?>,
        val name: Y3.I_2<String?>,
        val imageFileId: Y3.I_2<String?>,
        val locale: Y3.I_2<String?>,
        val timeZone: Y3.I_2<String?>,
        val phoneNumber: Y3.I_2<String?>,
        val email: Y3.I_2<String?>,
        val customParams: Y3.I_2<List<CustomParamInput>?>
) : Y3.D_2<Y3.D_2.a_2> {
    override fun a(): Y3.a_2<Y3.D_2.a_2> = Y3.b_2.d(MetadataFieldAdapter, false, 1, null)

    override fun b(): String =
            "1b149c67ef3b907e288d915100f36cda88a2261b778af169037829c09ed68194"

    /**
     * Each $ variable declared here must match a key passed to writer.G in d(). The response
     * selects only __typename and errors.
     */
    override fun c(): String =
            "mutation metadata(\$conversationId: String!, \$firstName: String, \$lastName: String, \$name: String, \$imageFileId: String, \$locale: String, \$timeZone: String, \$phoneNumber: String, \$email: String, \$customParams: [CustomParamInput!]) { metadata(conversationId: \$conversationId, firstName: \$firstName, lastName: \$lastName, name: \$name, imageFileId: \$imageFileId, locale: \$locale, timeZone: \$timeZone, phoneNumber: \$phoneNumber, email: \$email, customParams: \$customParams) { __typename errors } }"

    /**
     * Must match the operation name in the document returned by c().
     */
    override fun name(): String =
            "metadata"

    // Writes the variables; optional ones only when present
    override fun d(
            writer: c4.g_2,
            customScalarAdapters: Y3.r_2,
            withDefaultValues: Boolean
    ) {
        // conversationId comes first and unconditionally because the document declares it
        // non-null.
        writer.G("conversationId")
        Y3.b_2.a.b(writer, customScalarAdapters, conversationId)
        if (firstName is Y3.I_2.c_2) {
            writer.G("firstName")
            Y3.b_2.e(Y3.b_2.i).d(writer, customScalarAdapters, firstName)
        }
        if (lastName is Y3.I_2.c_2) {
            writer.G("lastName")
            Y3.b_2.e(Y3.b_2.i).d(writer, customScalarAdapters, lastName)
        }
        if (name is Y3.I_2.c_2) {
            writer.G("name")
            Y3.b_2.e(Y3.b_2.i).d(writer, customScalarAdapters, name)
        }
        if (imageFileId is Y3.I_2.c_2) {
            writer.G("imageFileId")
            Y3.b_2.e(Y3.b_2.i).d(writer, customScalarAdapters, imageFileId)
        }
        if (locale is Y3.I_2.c_2) {
            writer.G("locale")
            Y3.b_2.e(Y3.b_2.i).d(writer, customScalarAdapters, locale)
        }
        if (timeZone is Y3.I_2.c_2) {
            writer.G("timeZone")
            Y3.b_2.e(Y3.b_2.i).d(writer, customScalarAdapters, timeZone)
        }
        if (phoneNumber is Y3.I_2.c_2) {
            writer.G("phoneNumber")
            Y3.b_2.e(Y3.b_2.i).d(writer, customScalarAdapters, phoneNumber)
        }
        if (email is Y3.I_2.c_2) {
            writer.G("email")
            Y3.b_2.e(Y3.b_2.i).d(writer, customScalarAdapters, email)
        }
        // customParams is written through an adapter built around CustomParamInputAdapter, not the
        // string adapter above, to match [CustomParamInput!] in c().
        if (customParams is Y3.I_2.c_2) {
            writer.G("customParams")
            Y3.b_2.e(Y3.b_2.b(Y3.b_2.a(Y3.b_2.d(CustomParamInputAdapter, false, 1, null)))).d(
                    writer,
                    customScalarAdapters,
                    customParams
            )
        }
    }
}
