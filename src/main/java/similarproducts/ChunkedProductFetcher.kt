/*
 * Splits the product ids into windows of 24 and fetches each window through the supplied source,
 * one after another. The per-window lists are then flattened into one list, in window order.
 */
package similarproducts

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class ChunkedProductFetcher {
    companion object {
        private const val CHUNK_SIZE = 24L

        /**
         * Gathers one window's ids into a list before calling source, so each call gets at most 24
         * ids.
         */
        private fun <T> fetchChunk(
            source: (List<String>) -> Single<List<T>>,
            chunkedIds: Observable<String>
        ) = chunkedIds.toList()
            .flatMap { source(it) }

        @JvmStatic
        fun <T> fetchProductsInChunks(
            productIds: List<String>,
            source: (List<String>) -> Single<List<T>>
        ) = Observable.fromIterable(productIds).window(CHUNK_SIZE, CHUNK_SIZE)
            .concatMapSingle { fetchChunk(source, it) }
            .toList()
            .map { listOfLists -> listOfLists.flatten() }
    }

}
