/*
 * Supplies marker icons for clustered DHL points on a map. A single point gets the drawable
 * resource set by its type's marker, while a group of points gets an icon generated from the
 * layout passed in.
 */
package prilarex

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.map.ClusterRenderer
import app.map.cluster.ClusterIconGenerator
import net.sharewire.mapsclustering.Cluster
import pl.normerix.app.data.entities.DhlPrilaRex

class DhlPrilaRexClusterRenderer(
    context: Context,
    markerIconLayoutId: Int,
) : ClusterRenderer<DhlPrilaRex>(context) {
    /**
     * Created once per renderer and reused for every cluster icon.
     */
    private val iconGenerator = ClusterIconGenerator(context, markerIconLayoutId)

    override fun getClusterItemIcon(clusterItem: DhlPrilaRex): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(clusterItem.type.marker)
    }

    override fun getClusterIcon(cluster: Cluster<*>): BitmapDescriptor {
        return iconGenerator.getClusterIcon(cluster)
    }
}
