package app.map

import android.content.Context
import net.sharewire.mapsclustering.ClusterItem
import net.sharewire.mapsclustering.IconGenerator

/**
 * Base of the map renderers: gives the marker icon of a cluster and of a single item, which the
 * map's ClusterManager asks for when it draws the markers.
 */
abstract class ClusterRenderer<in T : ClusterItem>(protected val context: Context) : IconGenerator<T>
