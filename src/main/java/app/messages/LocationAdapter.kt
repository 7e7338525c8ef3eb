package app.messages

abstract class LocationAdapter: Y3.a_2<Location2> {
    companion object {
        fun readLocation(reader: c4.f_2, customScalarAdapters: Y3.r_2): Location2 {
            var latitude: Double? = null
            var longitude: Double? = null
            loop@while (true) {
                when(reader.v1(locationFields)) {
                    // Both coordinates are read as doubles, and any value read is accepted as is.
                    0 -> latitude = Y3.b_2.c.a(reader, customScalarAdapters)
                    1 -> longitude = Y3.b_2.c.a(reader, customScalarAdapters)
                    else -> return Location2(
                        latitude = latitude ?: throw h.d_2.a(reader, "latitude"),
                        longitude = longitude ?: throw h.d_2.a(reader, "longitude")
                    )
                }
            }
        }

        /**
         * The order must match the when indices: 0 latitude, 1 longitude.
         */
        val locationFields = listOf(
            "latitude",
            "longitude"
        )
    }
}
