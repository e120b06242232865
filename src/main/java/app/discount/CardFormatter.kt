package app.discount

import javax.inject.Inject

/**
 * Gap filled for `OrderPaymentViewModel` (its `cardFormatter`, handed on to `app/options/ScreenRegistry`, which names
 * it `app.ui.util2.CardFormatter`): the order screens' formatter; no first-commit line calls a member of it.
 */
class CardFormatter @Inject constructor()
