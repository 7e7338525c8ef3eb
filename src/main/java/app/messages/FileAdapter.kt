package app.messages

import types.FileType

abstract class FileAdapter: Y3.a_2<FileReference> {
    companion object {
        fun readFile(reader: c4.f_2, customScalarAdapters: Y3.r_2): FileReference {
            var fileId: String? = null
            var url: String? = null
            var fileType: FileType? = null
            var dimensions: Dimensions? = null
            loop@while (true) {
                when(reader.v1(fileFields)) {
                    0 -> fileId = Y3.b_2.a.a(reader, customScalarAdapters)
                    1 -> url = Y3.b_2.a.a(reader, customScalarAdapters)
                    2 -> {
                        // A null raw value fails here on !!, not with the missing-field error
                        // below.
                        val rawValue = reader.I()!!
                        // Unrecognised raw values map to UNKNOWN__
                        fileType = FileType.entries.firstOrNull { it.rawValue == rawValue } ?: FileType.UNKNOWN__
                    }
                    // The value is read through a nullable wrapper, so an absent dimensions stays
                    // null rather than failing.
                    3 -> dimensions = Y3.b_2.b(Y3.b_2.d(DimensionsAdapter, false, 1, null)).a(reader, customScalarAdapters)
                    else -> return FileReference(
                        fileId = fileId ?: throw h.d_2.a(reader, "fileId"),
                        url = url ?: throw h.d_2.a(reader, "url"),
                        fileType = fileType ?: throw h.d_2.a(reader, "fileType"),
                        dimensions = dimensions
                    )
                }
            }
        }

        /**
         * The dimensions key is written even when the value is null.
         */
        fun writeFile(writer: c4.g_2, customScalarAdapters: Y3.r_2, value: FileReference) {
            writer.G("fileId")
            Y3.b_2.a.b(writer, customScalarAdapters, value.fileId)
            writer.G("url")
            Y3.b_2.a.b(writer, customScalarAdapters, value.url)
            writer.G("fileType")
            // A value read as UNKNOWN__ writes UNKNOWN__'s rawValue, not the string that was
            // originally read.
            writer.K(value.fileType.rawValue)
            writer.G("dimensions")
            Y3.b_2.b(Y3.b_2.d(DimensionsAdapter, false, 1, null))
                .b(writer, customScalarAdapters, value.dimensions)
        }

        /**
         * The order must match the when indices in readFile: 0 fileId, 1 url, 2 fileType, 3
         * dimensions.
         */
        val fileFields = listOf(
            "fileId",
            "url",
            "fileType",
            "dimensions"
        )
    }
}
