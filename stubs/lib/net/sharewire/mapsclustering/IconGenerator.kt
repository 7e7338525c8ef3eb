// Stand-in for the sharewire google-maps-clustering library, which no registry serves; gives the marker icon of a cluster
// and of a single item.
package net.sharewire.mapsclustering

import com.google.android.gms.maps.model.BitmapDescriptor

interface IconGenerator<in T : ClusterItem> {
    fun getClusterIcon(cluster: Cluster<*>): BitmapDescriptor

    fun getClusterItemIcon(clusterItem: T): BitmapDescriptor
}
