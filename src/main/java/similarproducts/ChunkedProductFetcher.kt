package similarproducts

import kb.l_2
import kb.u_2

abstract class ChunkedProductFetcher {
    companion object {
        private const val CHUNK_SIZE = 24L

        /**
         * The source is called with the ids of one chunk as a List.
         */
        private fun <T> fetchChunk(
            source: (List<String>) -> u_2<List<T>>,
            chunkedIds: l_2<String>
        ) = chunkedIds.y0()
            .n { source(it) }

        /**
         * The result lists from all chunks are flattened into a single list of T.
         */
        @JvmStatic
        fun <T> fetchProductsInChunks(
            productIds: List<String>,
            source: (List<String>) -> u_2<List<T>>
        ) = l_2.R(productIds).A0(CHUNK_SIZE, CHUNK_SIZE)
            .u { fetchChunk(source, it) }
            .y0()
            .v { listOfLists -> listOfLists.flatten() }
    }

}
