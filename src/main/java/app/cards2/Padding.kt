package app.cards2

/** Gap filled for app/ui/banner/ActionBanner: a card's padding on each side. */
data class Padding(val start: Int, val top: Int, val end: Int, val bottom: Int)
