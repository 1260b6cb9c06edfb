/*
 * The private constructor limits instances to the companion's constants. BANNER is the only one
 * defined, and toString returns its label.
 */
package com.tapminds.tapmindsads

/** An ad view format; label names it in logs and requests. */
class IxveTiaAdFormat private constructor(val label: String) {

    override fun toString(): String = label

    companion object {
        val BANNER = IxveTiaAdFormat("Banner")
    }
}
