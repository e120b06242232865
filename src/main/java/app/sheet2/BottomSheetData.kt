package app.sheet2

/**
 * Данные для нижней панели.
 * @property title заголовок
 * @property text текст
 */
data class BottomSheetData(
    val title: String,
    val text: String
) {
    /**
     * The string prefix differs from the class name, so logs show "EridBottomSheetData".
     */
    override fun toString(): String = "EridBottomSheetData(title=$title, text=$text)"
}
