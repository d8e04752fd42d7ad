package pickerdialog

/** Gives a picker column its items; [list] is the previous column's items (null for the first). */
interface PickerDataProvider<T> {
    fun provide(list: List<T>?): List<T>
}
