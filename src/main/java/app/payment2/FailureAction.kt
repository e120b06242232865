package app.payment2

import app.state2.Action

/** Действие при неудаче */
class FailureAction(val failure: Throwable) : Action
