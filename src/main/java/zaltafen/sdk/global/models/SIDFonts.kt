/*
 * Optional semibold and medium font resource IDs.
 */
package zaltafen.sdk.global.models

// Класс для хранения шрифтов по умолчанию в SID
data class SIDFonts constructor(
    val semiBoldResID: Int? = null,
    val mediumResID: Int? = null
) {
    /**
     * Null arguments keep current IDs and equal arguments return this, so (10,20) with (null,30)
     * yields (10,30).
     */
    fun copyNotNull(newSemiBoldResID: Int?, newMediumResID: Int?): SIDFonts {
        return if (newSemiBoldResID == this.semiBoldResID && newMediumResID == this.mediumResID)
            this
        else
            copy(
                semiBoldResID = newSemiBoldResID ?: this.semiBoldResID,
                mediumResID = newMediumResID ?: this.mediumResID
            )
    }
}
