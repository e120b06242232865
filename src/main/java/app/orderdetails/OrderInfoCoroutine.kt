/*
 * Suspending helpers that push navigation commands for the card-attach flow through
 * BaseSuspendAction. One opens the attach screen and then a web page carrying the caller's request
 * code. Others step back one or two screens, and one follows a step back with CloseCommand on the
 * command channel. Each call issues its commands strictly in order.
 */
package app.orderdetails

import androidx.navigation.ActionOnlyNavDirections
import app.navigation4.OpenLoyaltyWebAlfa
import app.navigation4.OrderInfoDirections
import app.ui.util.BaseSuspendAction
import app.ui.util.CloseCommand
import kotlinx.coroutines.channels.Channel

class OrderInfoCoroutine @JvmOverloads constructor(i: Int = 8) : BaseSuspendAction(i) {

    suspend fun loadAttachCardUrl(requestCode: Int) {
        val directions = OrderInfoDirections.actionOpenAttachCard()
        this.execute(directions)
        val v = OpenLoyaltyWebAlfa("https://cards.example/attach_card_url", requestCode)
        this.execute(v)
    }

    suspend fun fetchAttachCardState() {
        navigateUp()
        navigateUp()
    }

    suspend fun showAttachCardError() {
        this.execute(ActionOnlyNavDirections(2131362747))
    }

    suspend fun collectAttachCardFlow() {
        navigateUp()
        (commands as Channel<Any>).send(CloseCommand)
    }
}
