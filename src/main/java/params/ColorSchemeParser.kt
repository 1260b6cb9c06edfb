/*
 * Reads the four colour entries from an options map into one colour-scheme value.
 */
package params

import androidx.browser.customtabs.b_2

object ColorSchemeParser {

    /** Colours arrive as Long (ARGB) like the other whole numbers of the options map; a null map gives null. */
    @JvmStatic
    fun parse(data: Map<String, *>?): b_2? {
        if (data == null) return null
        // A missing key gives null; toInt keeps the low 32 bits, so 0xFF2196F3 becomes the ARGB
        // int -14575885.
        return b_2(
            (data["toolbarColor"] as Long?)?.toInt(),
            (data["secondaryToolbarColor"] as Long?)?.toInt(),
            (data["navigationBarColor"] as Long?)?.toInt(),
            (data["navigationBarDividerColor"] as Long?)?.toInt(),
        )
    }
}
