/*
 * Supplies marker icons to ClusterRenderer. Single items all share one descriptor, which is loaded
 * once from a drawable resource. Clusters get a count icon that ClusterIconGenerator renders from
 * the cluster layout.
 */
package app.map.cluster

import android.content.Context
import app.map.ClusterRenderer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import net.sharewire.mapsclustering.Cluster
import net.sharewire.mapsclustering.ClusterItem

class ClusterIconRenderer(
    context: Context,
    iconResId: Int,
    clusterLayoutResId: Int
) : ClusterRenderer<ClusterItem>(context) {

    private val iconGenerator = ClusterIconGenerator(context, clusterLayoutResId)
    /**
     * This descriptor is built once at construction and returned for every item.
     */
    private val defaultIcon = BitmapDescriptorFactory.fromResource(iconResId)

    override fun getClusterItemIcon(clusterItem: ClusterItem): BitmapDescriptor = defaultIcon

    /**
     * A new bitmap is rendered on each call.
     */
    override fun getClusterIcon(cluster: Cluster<*>): BitmapDescriptor =
        iconGenerator.getClusterIcon(cluster)
}
