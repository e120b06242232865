/*
 * Pairs a title string with a float progress value and holds no logic.
 */
package app.loyalty

class TitledProgress(
    val title: String,
    val progress: Float
)
