package banner

import app.handlers.actionBucket
import app.state2.Action
import app.state2.ActionBucket
import app.state2.ActionContext
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.Tagged
import app.navigation4.OpenWebView
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.Banner
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

/** For `banner/BannerViewModel.kt`: sent once the banner's store exists. */
object BannerOpened : Action

/**
 * For `banner/BannerViewModel.kt` (its store's handlers, which it built as `LambdaDispatcher(..., 8)`; that
 * kind registers handlers of a banner kit that is in no file, so the store takes the effects its fragments and
 * content send): shown (ResumeEffect) or retried (RetryEffect), the banner loads its content unless it holds it;
 * DismissEffect closes it; a tapped button (ButtonClickDefaultAction) does what its action says.
 */
class BannerActions(
    private val interactor: BannerInteractor,
    private val viewModel: BannerViewModel,
    private val banner: Banner?,
) {
    private class ContentLoaded(val content: app.state2.Resource) : Action

    val buckets: List<ActionBucket> = listOf(
        on(BannerOpened::class) { state },
        on(ResumeEffect::class) { load() },
        on(RetryEffect::class) { load() },
        on(ContentLoaded::class) { state.copy(content = it.content, screensContentJob = null) },
        on(DismissEffect::class) { state.copy(onClose = true) },
        on(ButtonClickDefaultAction::class) { click(it.buttonConfig) },
    )

    /**
     * A tapped button, as `BannerActionCoroutine` (the fragments' other version) runs it: a web link wins over a deep
     * link, and both over the rest; a deep link no route takes and a button without either close the banner (the
     * other version's app actions `AppAction` are not this build's `ButtonType`: "just close banner").
     */
    private fun ActionContext<BannersViewModelState>.click(button: ButtonConfig): Tagged {
        val webUrl = button.action?.getUrl()
        val deepLink = button.action?.getDeepLinkUrl()
        val close = when {
            webUrl != null -> false.also { interactor.navigate(OpenWebView(webUrl)) }
            deepLink != null -> !interactor.openDeeplink(deepLink)
            else -> true.also { Timber.w("Unsupported action - just close banner. $button") }
        }
        return state.copy(clickedButtonConfig = button, onClose = state.onClose || close)
    }

    private fun ActionContext<BannersViewModelState>.load(): Tagged {
        if (state.content is Ready || state.screensContentJob != null || banner == null) return state
        val job = stateMachine.context.launch {
            val content = try {
                Ready(interactor.loadContent(state.screenId, ProcessButtonAction(viewModel)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "${banner.type} can't load")
                Failure(e)
            }
            dispatch(ContentLoaded(content))
        }
        return state.copy(content = Loading.INSTANCE, screensContentJob = job)
    }

    private fun <A : Action> on(
        actionClass: KClass<A>,
        block: suspend ActionContext<BannersViewModelState>.(A) -> Tagged,
    ): ActionBucket = actionBucket(actionClass, block)
}
