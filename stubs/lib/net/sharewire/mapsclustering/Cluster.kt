// Stand-in for the sharewire google-maps-clustering library, which no registry serves; items grouped at one position (the
// mean of theirs).
package net.sharewire.mapsclustering

class Cluster<T : ClusterItem>(
    val latitude: Double,
    val longitude: Double,
    val items: List<T>,
)
