package app.cards2

/** For app/ui/banner/ActionBanner: a card's padding on each side. */
data class Padding(val start: Int, val top: Int, val end: Int, val bottom: Int)
