/*
 * Gives a view an outline shaped by a fixed Path.
 */
package app.ui

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

class PathOutlineProvider(private val path: Path) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline) {
        // API 30 added setPath, which accepts any path; older versions only accept convex paths
        // through setConvexPath.
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path)
        } else {
            @Suppress("DEPRECATION")
            outline.setConvexPath(path)
        }
    }
}
