/*
 * Optional light and dark color ints.
 */
package zaltafen.sdk.global.models

// Класс для хранения светлой и темной версии цвета
data class SIDColor constructor(
    val light: Int? = null,
    val dark: Int? = null
) {
    /**
     * Null arguments keep current values, so (1,2) with (null,5) gives (1,5); identical arguments
     * return this.
     */
    fun copyNotNull(newLight: Int?, newDark: Int?): SIDColor {
        return if (newLight == this.light && newDark == this.dark)
            this
        else
            copy(
                light = newLight ?: this.light,
                dark = newDark ?: this.dark
            )
    }
}
