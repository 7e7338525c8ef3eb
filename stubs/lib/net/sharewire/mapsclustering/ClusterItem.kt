// Stand-in for the sharewire google-maps-clustering library, which no registry serves; a point that can be clustered.
package net.sharewire.mapsclustering

interface ClusterItem {
    val latitude: Double
    val longitude: Double
    val title: String?
    val snippet: String?
}
