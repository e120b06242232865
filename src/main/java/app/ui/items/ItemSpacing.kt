package app.ui.items

/** For app/login/AuthScreenKt: the items of a card are spaced as the card's own layout says. */
object ItemSpacing
