package app.profile.lifecycle

import app.state2.Action
import app.state2.Resource
import app.state2.Tagged
import kotlinx.coroutines.Job
import sbpbanks.SbpBanksEffect

/**
 * For `SbpEventHost`: the SBP bank list's store state: the bank list page ([content], ready with its
 * address), the SBP payment it pays ([paymentId]), the result screen's config when one is to be shown, the running
 * request ([job]) and the last effect for the screen.
 */
data class SbpResultState(
    val content: Resource,
    val paymentId: String?,
    val resultConfig: Any?,
    val job: Job?,
    val effect: SbpBanksEffect?,
) : Tagged

/** For `SbpEventHost`'s page container: whether the bank list page has loaded. */
data class SbpLoadState(val isLoaded: Boolean)

/** For `SbpEventHost`: the SBP payment the server opened and the address of its bank list page. */
data class SbpPage(val paymentId: String, val redirectUrl: String)

/** For `SbpEventHost`: sent at the view model's creation, starts the load of the bank list page. */
object LoadResultIntent : Action

/** The bank list page's request has ended with [page] (or its failure). */
class SbpPageLoaded(val page: Result<SbpPage>) : Action

/** For `app.cards.CardWebViewClient` (the bank list's client): the page started loading [url]. */
data class OpenBankUrlEvent(val url: String) : Action

/** For `app.cards.CardWebViewClient`: the bank app the user picked on the page has opened. */
object BankAppOpenSuccess : Action

/** The server gave the SBP payment its final [status] (`paid`, `error`, `rejected` or `cancelled`). */
class SbpStatusLoaded(val status: String) : Action
