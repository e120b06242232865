package app.ui.button

import app.state.holder.ClickAction

/** For the payment-method sheet: a list item drawn as a button with [text]; a tap hands on its [actions]. */
class ButtonItem(val text: String, val actions: Set<ClickAction>)
