package support.map

import java.util.ConcurrentModificationException

import search.ArraySearch

object ContainerHelpers {
    val DELETED_MARKER: Any? = Any()
    val EMPTY_MARKER: Any? = Any()

    /* Finds the slot holding key among the entries sharing its hash; returns
     * the bitwise complement of an insertion point when it is absent. */
    fun indexOf(container: ContainerBacking, key: Any?, hash: Int): Int {
        val size = container.size
        if (size == 0) {
            return -1
        }
        var index = try {
            // An index error means the size and the hash array disagree, so it is reported as
            // concurrent modification.
            ArraySearch.binarySearch(container.hashes, size, hash)
        } catch (e: IndexOutOfBoundsException) {
            throw ConcurrentModificationException()
        }
        if (index < 0 || key == container.keys[index]) {
            return index
        }
        // Several keys can share a hash, so the equal run is scanned forward and then backward.
        var end = index + 1
        while (end < size && container.hashes[end] == hash) {
            if (key == container.keys[end]) {
                return end
            }
            end++
        }
        index--
        while (index >= 0 && container.hashes[index] == hash) {
            if (key == container.keys[index]) {
                return index
            }
            index--
        }
        // If the key is absent, end lies just past the run of equal hashes. Example: hashes
        // [3,5,5,7] without the key give end 3 and a return value of -4.
        return end.inv()
    }
}
