/*
 * Describes the bar's contents: a nav button (a back icon by default), centre text and trailing
 * action sections.
 */
package app.topappbar

import app.topappbar.CenterTextItem
import component.ComposableCardSection

data class TopAppBarConfig(
    val navButtonItem: ButtonItemBase = ButtonItem(R.drawable.core_ui_back),
    val centerTextItem: CenterTextItem = CenterTextItem(),
    val actions: List<ComposableCardSection> = emptyList(),
)
