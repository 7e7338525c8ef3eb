package app.ratio

/** The width-to-height ratio a media view of the chat is drawn with. */
sealed class TailVisibility

/** The default landscape ratio. */
object TailHidden : TailVisibility()

/** A square. */
object TailVisible : TailVisibility()

/** The media's own width and height. */
data class TailRange(val width: Int, val height: Int) : TailVisibility()
