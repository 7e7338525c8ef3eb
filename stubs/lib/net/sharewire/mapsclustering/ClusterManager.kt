// Stand-in for the sharewire google-maps-clustering library, which no registry serves. It groups
// the items that lie within a radius of each other on screen at the map's zoom, puts one marker
// on the map for each group (or lone item), and reports taps on them.
package net.sharewire.mapsclustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

class ClusterManager<T : ClusterItem>(context: Context, private val googleMap: GoogleMap) :
    GoogleMap.OnCameraIdleListener {

    interface Callbacks<T : ClusterItem> {
        fun onClusterClick(cluster: Cluster<T>): Boolean

        fun onClusterItemClick(clusterItem: T): Boolean
    }

    private val radiusPx = CLUSTER_RADIUS_DP * context.resources.displayMetrics.density
    private var items: List<T> = emptyList()
    private var callbacks: Callbacks<T>? = null
    private var iconGenerator: IconGenerator<T>? = null
    private val markers = mutableMapOf<Marker, Cluster<T>>()

    init {
        googleMap.setOnMarkerClickListener { marker -> onMarkerClick(marker) }
    }

    fun setCallbacks(callbacks: Callbacks<T>?) {
        this.callbacks = callbacks
    }

    fun setIconGenerator(iconGenerator: IconGenerator<T>) {
        this.iconGenerator = iconGenerator
    }

    fun setItems(items: List<T>) {
        this.items = items.toList()
        onCameraIdle()
    }

    /**
     * Groups the items again for the current zoom and redraws the markers.
     */
    override fun onCameraIdle() {
        val clusters = cluster(items, googleMap.cameraPosition.zoom, radiusPx)
        markers.keys.forEach { it.remove() }
        markers.clear()
        for (cluster in clusters) {
            val options = MarkerOptions().position(LatLng(cluster.latitude, cluster.longitude))
            iconGenerator?.let { generator ->
                options.icon(
                    if (cluster.items.size == 1) generator.getClusterItemIcon(cluster.items[0])
                    else generator.getClusterIcon(cluster)
                )
            }
            googleMap.addMarker(options)?.let { markers[it] = cluster }
        }
    }

    private fun onMarkerClick(marker: Marker): Boolean {
        val cluster = markers[marker] ?: return false
        val callbacks = callbacks ?: return false
        return if (cluster.items.size == 1) callbacks.onClusterItemClick(cluster.items[0])
        else callbacks.onClusterClick(cluster)
    }

    companion object {
        private const val CLUSTER_RADIUS_DP = 40f
        private const val TILE_SIZE = 256.0

        /**
         * Groups the items at the given zoom: taking them in order, each item not yet grouped
         * starts a group that takes every other ungrouped item within radiusPx of it (in screen
         * pixels of the Web Mercator projection). A group sits at the mean position of its items.
         */
        @JvmStatic
        fun <T : ClusterItem> cluster(items: List<T>, zoom: Float, radiusPx: Float): List<Cluster<T>> {
            val worldSize = TILE_SIZE * 2.0.pow(zoom.toDouble())
            val points = items.map { project(it, worldSize) }
            val cellSize = radiusPx.toDouble().coerceAtLeast(1.0)
            val grid = HashMap<Long, MutableList<Int>>()
            points.forEachIndexed { index, (x, y) ->
                grid.getOrPut(cellKey(floor(x / cellSize).toLong(), floor(y / cellSize).toLong())) { mutableListOf() } += index
            }
            val grouped = BooleanArray(items.size)
            val radiusSquared = radiusPx.toDouble() * radiusPx
            val clusters = mutableListOf<Cluster<T>>()
            for (i in items.indices) {
                if (grouped[i]) continue
                grouped[i] = true
                val members = mutableListOf(i)
                val (x, y) = points[i]
                val cellX = floor(x / cellSize).toLong()
                val cellY = floor(y / cellSize).toLong()
                for (dx in -1L..1L) for (dy in -1L..1L) {
                    for (j in grid[cellKey(cellX + dx, cellY + dy)].orEmpty()) {
                        if (grouped[j]) continue
                        val (otherX, otherY) = points[j]
                        val distanceSquared = (otherX - x) * (otherX - x) + (otherY - y) * (otherY - y)
                        if (distanceSquared <= radiusSquared) {
                            grouped[j] = true
                            members += j
                        }
                    }
                }
                members.sort()
                val groupItems = members.map { items[it] }
                clusters += Cluster(
                    groupItems.sumOf { it.latitude } / groupItems.size,
                    groupItems.sumOf { it.longitude } / groupItems.size,
                    groupItems,
                )
            }
            return clusters
        }

        private fun project(item: ClusterItem, worldSize: Double): Pair<Double, Double> {
            val x = (item.longitude / 360.0 + 0.5) * worldSize
            val sinLatitude = sin(item.latitude.coerceIn(-85.0, 85.0) * PI / 180.0)
            val y = (0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)) * worldSize
            return x to y
        }

        private fun cellKey(x: Long, y: Long): Long = (x shl 32) xor (y and 0xffffffffL)
    }
}
