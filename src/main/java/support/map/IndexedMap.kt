/*
 * Position-based access to a map's entries, so callers can read, replace and remove entries by
 * index.
 */
package support.map

/** A map whose entries are reached by position, as ArrayMapEntryIterator walks it. */
interface IndexedMap<K, V> {
    val size: Int

    fun keyAt(index: Int): K?

    fun valueAt(index: Int): V?

    fun removeAt(index: Int)

    /** Returns the value it replaced. */
    fun setValueAt(index: Int, value: V?): V?
}
