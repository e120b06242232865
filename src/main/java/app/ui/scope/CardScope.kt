package app.ui.scope

/** Gap filled for app/ui/banner/ActionBanner: where a card is drawn (a card of the screen's content). */
object CardScope
