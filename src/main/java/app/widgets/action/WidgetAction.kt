package app.widgets.action

// For app/orders/OrdersScreenKt.kt: a widget's action is the tree's action holder, which carries the
// action's payload (the screen builds its button's actions as StateHolder(OpenMainScreenAction)).
typealias WidgetAction = app.state.holder.StateHolder
