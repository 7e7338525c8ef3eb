/*
 * Holds one list, empty until setList replaces the stored reference.
 */
package app.account

class ListState<T> {
    private var list: List<T> = emptyList()

    fun getList(): List<T> = list
    fun setList(list: List<T>) {
        this.list = list
    }
}
