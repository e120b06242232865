package cards

/**
 * For `AddCardViewModel`: the close action of the add-card result when the screen was opened from the
 * card selection (`SelectCardFragment`), which then reloads its list.
 */
object SelectCardResultAction
