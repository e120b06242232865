package app.ui.scope

/** For app/ui/banner/ActionBanner: where a card is drawn (a card of the screen's content). */
object CardScope
