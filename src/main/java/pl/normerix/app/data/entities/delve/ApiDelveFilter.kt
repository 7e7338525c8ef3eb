/*
 * Holds a single filter option whose value ApiDelveRequestData uses as its default filter.
 */
package pl.normerix.app.data.entities.delve

enum class ApiDelveFilter(val value: String) {
    OUT_OF_STOCK_ITEMS("filterOutOfStockItems");
}
