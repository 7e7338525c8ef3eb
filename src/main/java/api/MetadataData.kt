package api

import Y3.D_2

/**
 * Wraps a Metadata result; toString prints it under the label Data.
 */
data class MetadataData(val metadata: Metadata) : D_2.a_2 {

    override fun toString(): String = "Data(metadata=$metadata)"
}
