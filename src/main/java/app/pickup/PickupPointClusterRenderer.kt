/*
 * Supplies map marker icons for pickup-point clustering. Single items get a fixed pin drawable,
 * and clusters are drawn by a ClusterIconGenerator built from the given layout resource.
 */
package app.pickup

import android.content.Context
import app.map.ClusterRenderer
import app.map.cluster.ClusterIconGenerator
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import net.sharewire.mapsclustering.Cluster
import net.sharewire.mapsclustering.ClusterItem
import pl.normerix.app.R
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint

class PickupPointClusterRenderer(context: Context, clusterViewResId: Int): ClusterRenderer<ClusterItem>(context) {

    private val clusterIconFactory = ClusterIconGenerator(context, clusterViewResId)
    override fun getClusterItemIcon(clusterItem: ClusterItem): BitmapDescriptor {
        // Every item must be an OrlenPickupPoint, or this cast throws ClassCastException.
        return getPickupPointIcon(clusterItem as OrlenPickupPoint)
    }

    override fun getClusterIcon(cluster: Cluster<*>): BitmapDescriptor {
        return clusterIconFactory.getClusterIcon(cluster)
    }

    /**
     * The item is not read, so every pickup point gets the same ic_pin icon. For example, two
     * points of different types show identical markers.
     */
    fun getPickupPointIcon(clusterItem: OrlenPickupPoint): BitmapDescriptor {
        val iconResId = R.drawable.ic_pin
        return BitmapDescriptorFactory.fromResource(iconResId)
    }
}
