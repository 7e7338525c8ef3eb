/*
 * Supplies marker icons for a clustered map of pickup points. A group of points gets an icon from
 * a ClusterIconGenerator built with the given resource. A single point gets a pin chosen by
 * whether the item is a machine.
 */
package app.checkout.pickup2

import android.content.Context
import app.map.cluster.ClusterIconGenerator
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.map.ClusterRenderer
import net.sharewire.mapsclustering.Cluster
import net.sharewire.mapsclustering.ClusterItem
import pl.normerix.app.R
import pl.normerix.app.data.entities.DpdPudoItem

class DpdPudoClusterRenderer(
    context: Context,
    iconResource: Int
) : ClusterRenderer<ClusterItem>(context) {
    private val delegate = ClusterIconGenerator(context, iconResource)

    fun getIcon(clusterItem: DpdPudoItem): BitmapDescriptor {
        val icon = if (clusterItem.isDpdMachine()) R.drawable.ic_map_pin_paczkomat else R.drawable.ic_map_pin_punkt
        return BitmapDescriptorFactory.fromResource(icon)
    }

    override fun getClusterIcon(cluster: Cluster<*>): BitmapDescriptor {
        return delegate.getClusterIcon(cluster)
    }

    /**
     * The cast throws ClassCastException for any ClusterItem that is not a DpdPudoItem, so only
     * such items may be added to a map drawn by this renderer.
     */
    override fun getClusterItemIcon(p0: ClusterItem): BitmapDescriptor {
        return getIcon(p0 as DpdPudoItem)
    }
}
