package app.topappbar

import androidx.annotation.DrawableRes

// For app/topappbar/TopAppBarConfig.kt (the navigation button) and
// app/topappbar/TopAppBarContentLambda.kt: the bar's navigation button; a ButtonItem shows its icon.
sealed interface ButtonItemBase

/** A navigation button drawn with the drawable [icon]. */
data class ButtonItem(@DrawableRes val icon: Int) : ButtonItemBase
