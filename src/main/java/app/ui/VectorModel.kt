package app.ui

import android.graphics.Path

/**
 * Vector path data together with its dimensions.
 *
 * @param pathData Data of the path to be rendered.
 * @param path [Path] that is used to render the vector content.
 * @param scaledPath Optional scaled copy of [path].
 */
data class VectorModel(
    val defaultWidthPx: Float,
    val defaultHeightPx: Float,
    val viewPortWidth: Float,
    val viewPortHeight: Float,
    val pathData: String,
    val path: Path,
    val scaledPath: Path?,
    val colorType: FillColor
)
