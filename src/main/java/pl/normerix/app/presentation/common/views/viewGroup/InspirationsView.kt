package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import pl.normerix.app.R
import pl.normerix.app.data.entities.InspirationItem
import pl.normerix.app.helpers.loadImage
import pl.normerix.app.helpers.parseColor

class InspirationsView(context : Context, attrs : AttributeSet?) : GridLayout(context, attrs) {

    init {
        alignmentMode = ALIGN_BOUNDS
        columnCount = 2
        rowCount = 2
    }

    private fun createItemView(cell : GridCell, selectedAction : (title : String?, url : String?) -> Unit) : View {
        val view = inflate(context, R.layout.item_inspiration, null)
        view.findViewById<TextView>(R.id.inspirationTitle).text = cell.item?.title
        view.findViewById<TextView>(R.id.inspirationTitle).setTextColor(parseColor(cell.item?.titleColor))
        view.findViewById<ImageView>(R.id.inspirationImage).loadImage(cell.item?.imageUrl, R.integer.list_item_image_size)
        // Only cells with a span above 0 get a view, and toGridCells gives those an item, so the
        // non-null assertion holds.
        view.setOnClickListener { selectedAction(cell.item!!.title, cell.item!!.articleUrl) }
        return view
    }

    private fun createLayoutParams(index : Int, cell : GridCell) : LayoutParams {
        val params = LayoutParams()
        params.height = 0
        params.width = 0
        // Cells fill column by column. Index 0 and 1 take rows 0 and 1 of column 0, and index 2
        // and 3 take column 1.
        params.rowSpec = spec(index % 2, cell.span, 1f)
        params.columnSpec = spec(index / 2, 1, 1f)
        return params
    }

    private fun isLayoutValid(items : List<InspirationItem>) : Boolean {
        val numberOfLargeItems = items.count { it.isLarge }
        // Too many views for the container
        if (toGridCells(items).size > 4)
            return false
        // One large item together with three small ones is not supported
        return !(numberOfLargeItems == 1 && items.size == 4)
    }

    private fun toGridCells(items : List<InspirationItem>) : List<GridCell> {
        val cells = mutableListOf<GridCell>()
        for (item in items) {
            if (item.isLarge) {
                if (cells.size % 2 == 1) cells.add(GridCell(null, 0))
                // Create cell that will be spanning both rows
                cells.add(GridCell(item, 2))
                // Create cell to fill the gap
                cells.add(GridCell(null, 0))
            }
            else {
                // Just add cell for small item
                cells.add(GridCell(item, 1))
            }
        }
        return cells
    }

    /**
     * Renders inspirations as a grid; does nothing if the items don't fit the layout.
     *
     * Cells get 0 width and height and are sized by the weight of their row and column specs.
     */
    fun setItems(
        items : List<InspirationItem>,
        selectedAction : (title : String?, url : String?) -> Unit,
    ) {
        // An empty list passes the check and adds nothing.
        if (!isLayoutValid(items))
            return

        // Tiles of an earlier call are removed first, so new ones don't stack over them.
        removeAllViews()
        val cells = toGridCells(items)
        // Indices count filler cells too. For example, [large, small, small] gives cell 0 spanning
        // both rows of column 0, filler 1, and cells 2 and 3 in column 1.
        for (index in cells.indices) {
            val cell = cells[index]
            // Filler cells keep their index slot but get no view.
            if (cell.span > 0) {
                val view = createItemView(cell, selectedAction)
                val params = createLayoutParams(index, cell)
                addView(view, params)
            }
        }
    }
}
