package app.ui.container

import app.ui.layout.Padding

/** For the payment-method sheet: list items drawn one under another, [spacing] apart, inside [padding]. */
class ContainerItem(val children: List<Any>, val padding: Padding, val spacing: Spacing)

/** The space between a container's children, in dp. */
class Spacing(val value: Int)
