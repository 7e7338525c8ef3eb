/*
 * Supplies map marker icons for clustering pick-up points. A single point is drawn from the
 * drawable resource in its marker field. A group of points is drawn by ClusterIconGenerator,
 * inflated from the layout resource passed in.
 */
package app.checkout.pickup

import app.map.ClusterRenderer
import android.content.Context
import app.map.cluster.ClusterIconGenerator
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import net.sharewire.mapsclustering.Cluster
import net.sharewire.mapsclustering.ClusterItem
import pl.normerix.app.data.entities.CzSkPickUpPoint

class PickUpPointClusterRenderer(
    context: Context,
    layoutResId: Int,
) : ClusterRenderer<ClusterItem>(context) {

    private val iconFactory = ClusterIconGenerator(
        context = context,
        layoutResId = layoutResId
    )

    /**
     * The cast expects every clustered item to be a CzSkPickUpPoint; any other ClusterItem throws
     * ClassCastException.
     */
    override fun getClusterItemIcon(clusterItem: ClusterItem): BitmapDescriptor =
        getPickUpPointIcon(clusterItem as CzSkPickUpPoint)

    override fun getClusterIcon(cluster: Cluster<*>): BitmapDescriptor =
        iconFactory.getClusterIcon(cluster)

    fun getPickUpPointIcon(
        clusterItem: CzSkPickUpPoint,
    ): BitmapDescriptor = BitmapDescriptorFactory.fromResource(clusterItem.marker)
}
