/*
 * Iterates an IndexedMap by position, and the iterator itself is the entry it returns. next
 * advances index and returns this, and key, value and setValue read and write through keyAt,
 * valueAt and setValueAt at that index. valid is true only between next and remove.
 */
package support.map

import com.google.firebase.messaging.m_2

class ArrayMapEntryIterator<K, V>(val map: IndexedMap<K, V>) :
    MutableIterator<MutableMap.MutableEntry<K?, V?>?>, MutableMap.MutableEntry<K?, V?> {

    var index = -1
    /**
     * Set once from the map size. Only remove below lowers it, so the iterator does not see other
     * changes to the map's size.
     */
    var lastIndex = map.size - 1
    var valid = false

    override operator fun hasNext(): Boolean {
        return index < lastIndex
    }

    override operator fun next(): MutableMap.MutableEntry<K?, V?>? {
        if (hasNext()) {
            index++
            valid = true
            return this
        }
        m_2.k()
        return null
    }

    override fun remove() {
        if (valid) {
            map.removeAt(index)
            // Steps back over the removed slot so the next call lands on the shifted element. For
            // example, with [a,b,c] and index 1, removing b gives index 0 and lastIndex 1, and
            // next returns c.
            index--
            lastIndex--
            valid = false
        } else {
            m_2.o()
        }
    }

    override val key: K?
        get() = if (valid) {
            map.keyAt(index)
        } else {
            m_2.s("This container does not support retaining Map.Entry objects")
            null
        }

    override val value: V?
        get() = if (valid) {
            map.valueAt(index)
        } else {
            m_2.s("This container does not support retaining Map.Entry objects")
            null
        }

    override fun setValue(newValue: V?): V? {
        if (valid) {
            return map.setValueAt(index, newValue)
        }
        m_2.s("This container does not support retaining Map.Entry objects")
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (!valid) {
            m_2.s("This container does not support retaining Map.Entry objects")
            return false
        }
        if (other !is Map.Entry<*, *>) {
            return false
        }
        return other.key == map.keyAt(index) &&
                other.value == map.valueAt(index)
    }

    override fun hashCode(): Int {
        if (valid) {
            val key = map.keyAt(index)
            val value = map.valueAt(index)
            // Key hash XOR value hash, with null as 0, as Map.Entry requires.
            return (if (key == null) 0 else key.hashCode()) xor
                    (if (value == null) 0 else value.hashCode())
        }
        m_2.s("This container does not support retaining Map.Entry objects")
        return 0
    }

    override fun toString(): String {
        // Goes through the key and value getters, so it depends on valid like they do.
        return "$key=$value"
    }
}
