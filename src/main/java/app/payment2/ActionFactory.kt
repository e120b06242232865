package app.payment2

import app.state2.ActionContext

/** Gap filled for `OrderLoadOptions`' callbacks: the context of the store's order-load handler they are given. */
typealias ActionFactory = ActionContext<*>
