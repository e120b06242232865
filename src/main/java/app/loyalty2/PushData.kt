package app.loyalty2

import app.state2.Action

/**
 * For `OrderPromoLambda` kind 0 (`app/loyalty2/ForwardPushData.kt`): an action that the promo's helper hands
 * back to the promo's store.
 */
interface PushData : Action
