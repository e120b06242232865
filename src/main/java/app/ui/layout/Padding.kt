package app.ui.layout

/** For the payment-method sheet: a list item's padding, in dp. */
class Padding(val start: Int = 0, val top: Int = 0, val bottom: Int = 0)
