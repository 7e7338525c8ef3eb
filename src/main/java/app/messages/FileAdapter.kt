/*
 * Decodes and encodes a file reference. readFile loops over the known member names, filling one
 * local per name, and builds FileReference once selectName stops matching. writeFile emits the
 * same four names in the same order. fileId, url and fileType are required, while dimensions may
 * be null or absent.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.checkFieldNotMissing

import types.FileType

abstract class FileAdapter: Adapter<FileReference> {
    companion object {
        fun readFile(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FileReference {
            var fileId: String? = null
            var url: String? = null
            var fileType: FileType? = null
            var dimensions: Dimensions? = null
            loop@while (true) {
                // Indexes follow the order of fileFields, so reordering that list changes which
                // branch each name takes.
                when(reader.selectName(fileFields)) {
                    0 -> fileId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> {
                        // A JSON null for fileType throws at !!, so only strings reach the
                        // UNKNOWN__ fallback.
                        val rawValue = reader.nextString()!!
                        // Unrecognised raw values map to UNKNOWN__
                        fileType = FileType.entries.firstOrNull { it.rawValue == rawValue } ?: FileType.UNKNOWN__
                    }
                    // The nullable object adapter accepts null, and dimensions gets no missing
                    // check, so {"fileId":"a","url":"u","fileType":"x"} yields dimensions null.
                    3 -> dimensions = DimensionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return FileReference(
                        fileId = fileId.also { checkFieldNotMissing(it, "fileId") }!!,
                        url = url.also { checkFieldNotMissing(it, "url") }!!,
                        fileType = fileType.also { checkFieldNotMissing(it, "fileType") }!!,
                        dimensions = dimensions
                    )
                }
            }
        }

        fun writeFile(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FileReference) {
            writer.name("fileId")
            StringAdapter.toJson(writer, customScalarAdapters, value.fileId)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("fileType")
            // Only the enum is kept, so an unrecognised string is not preserved: it is written
            // back as UNKNOWN__'s rawValue.
            writer.value(value.fileType.rawValue)
            // dimensions is always written, as JSON null when absent.
            writer.name("dimensions")
            DimensionsAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.dimensions)
        }

        val fileFields = listOf(
            "fileId",
            "url",
            "fileType",
            "dimensions"
        )
    }
}
