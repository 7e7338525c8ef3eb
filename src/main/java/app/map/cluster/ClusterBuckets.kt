package app.map.cluster

/**
 * Ascending cluster sizes at which the cluster icon's label switches to a rounded "N+" value.
 */
object ClusterBuckets {
    val buckets = intArrayOf(10, 20, 50, 100, 200, 500, 1000)
}
