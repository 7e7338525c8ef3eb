/*
 * Turns a map cluster into a bitmap marker icon that shows a bucketed item count. getClusterIcon
 * first reduces the cluster size to a bucket value using the thresholds in ClusterBuckets.
 * createIcon then inflates the given layout as a TextView, sets the label, sizes the view to its
 * content and draws it into a new ARGB bitmap. Every call inflates a fresh view and allocates a
 * new bitmap, and nothing is cached.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import net.sharewire.mapsclustering.Cluster

class ClusterIconGenerator(
    private val context: Context,
    private val layoutResId: Int
) {

    fun getClusterIcon(cluster: Cluster<*>): BitmapDescriptor = createIcon(bucketFor(cluster))

    private fun createIcon(count: Int): BitmapDescriptor {
        // The layout root must be a TextView, or this cast throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(layoutResId, null) as TextView
        view.text = formatLabel(count)
        // Measuring and laying out must happen before drawing, because without them the measured
        // size stays zero and createBitmap rejects a zero width or height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun bucketFor(cluster: Cluster<*>): Int {
        val count = cluster.items.size
        // With thresholds 10, 50 and 100 in ascending order, a count of 7 returns 7, a count of 73
        // returns 50 and a count of 250 returns 100.
        if (count <= ClusterBuckets.buckets[0]) return count
        // Larger counts are rounded down to the highest bucket threshold they reach.
        for (i in 0 until ClusterBuckets.buckets.size - 1) {
            if (count < ClusterBuckets.buckets[i + 1]) return ClusterBuckets.buckets[i]
        }
        return ClusterBuckets.buckets[ClusterBuckets.buckets.size - 1]
    }

    private fun formatLabel(count: Int): String {
        // Only values below the first threshold are shown exactly; any other value gets a plus
        // sign, so 50 becomes "50+".
        return if (count < ClusterBuckets.buckets[0]) count.toString()
        else "$count+"
    }
}
