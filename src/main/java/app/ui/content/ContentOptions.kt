package app.ui.content

import app.style.color.BackgroundColor

/** For app/ui/banner/ActionBanner: a card's fill. */
data class ContentOptions(val backgroundColor: BackgroundColor = BackgroundColor.default)

/** For app/ui/banner/ActionBanner: how a choice item's content is laid out. */
enum class ContentStyle { DEFAULT }
