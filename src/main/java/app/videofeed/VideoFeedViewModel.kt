/*
 * A view model for the video feed screen that turns every UI event passed to dispatch into a state
 * change, a background load, an analytics event or a navigation call. State lives in
 * VideoFeedState and is changed only through update with copy. Loads and URL launches run through
 * launchSafely with handleError as the error handler, which records the throwable in state. The
 * stored loadingJob stops a second load from starting while one is still running.
 */
package app.videofeed

import analytics.AnalyticsHolder
import android.net.Uri
import app.features.PropertyKey
import app.features.TimeoutHolder
import app.features.getFlag
import app.feed.Action
import app.feed.LoadDataAction
import app.feed.StoreClickedAction
import app.feed.VideoFeedBackAction
import app.feed.VideoFeedButtonClickedAction
import app.feed.VideoFeedState
import app.feed.VideoShowStartedAction
import app.remoteconfig.VideoFeedProperties
import app.state3.StateViewModel
import app.state3.UiState
import app.util.launchSafely
import kotlinx.coroutines.Job
import navigation.OnboardingStore
import partner.feed.VideoFeed
import partner.feed.WebViewShowMode
import repository.VideoFeedRepository
import timber.log.Timber

internal class VideoFeedViewModel(
    private val repository: VideoFeedRepository,
    private val analytics: AnalyticsHolder,
    private val navigator: OnboardingStore,
    private val remoteConfig: TimeoutHolder,
) : StateViewModel<VideoFeedState>() {

    /**
     * Holds the most recent load so that a LoadDataAction arriving while it is still active can be
     * skipped.
     */
    private var loadingJob: Job? = null

    init {
        // Starts a non-refresh load as soon as the view model is constructed.
        dispatch(LoadDataAction(false))
    }

    override fun createInitialState(): VideoFeedState = VideoFeedState(true, null, null, false)

    fun dispatch(action: Action) {
        Timber.d("onAction: ${action::class.java}")
        when (action) {
            is VideoFeedBackAction -> update { copy(isNavigatingToUrl = false) }
            is LoadDataAction -> {
                // Loading is flagged before the active-job check, so a skipped request still shows
                // loading, and the running job clears it when it finishes.
                update { copy(isLoading = true) }
                // The return leaves dispatch entirely, so the skipped action's refresh flag is
                // dropped: a LoadDataAction(true) sent during a LoadDataAction(false) load does
                // not cause a refresh.
                loadingJob?.also {
                    if (it.isActive) {
                        Timber.d("skipped data loading because previous loading job is active")
                        return
                    }
                }
                loadingJob = launchSafely(
                    onError = ::handleError,
                ) {
                    val videos = repository.load(action.refresh)
                    val content = VideoFeed(videos)
                    // A successful load also clears any error left by an earlier failure.
                    update { copy(isLoading = false, error = null, content = content) }
                }
            }

            is VideoShowStartedAction -> {
                analytics.trackShowStarted(action.title)
            }

            is StoreClickedAction -> {
                navigator.openStore(action.storeId)
            }

            is VideoFeedButtonClickedAction -> {
                // The config is read again on each click, so the current priority order is used.
                val config = remoteConfig.getFlag<VideoFeedProperties>(PropertyKey.VIDEO_FEED)
                // The first link kind in priority order for which the action carries a target is opened.
                for (link in config.priorityLink) {
                    // Unknown kinds are skipped, and if no kind has a target the click does
                    // nothing; for example, with ["product", "shop"], a null productId and storeId
                    // "42", the store is opened.
                    when (link) {
                        "shop" -> {
                            if (action.storeId != null) {
                                navigator.openStore(action.storeId)
                                break
                            }
                        }

                        "product" -> {
                            if (action.productId != null) {
                                navigator.openProduct(action.productId)
                                break
                            }
                        }

                        "webUrl" -> {
                            if (action.url != null) {
                                launchSafely(onError = ::handleError) {
                                    // Only a scheme of exactly "https" passes, because Uri keeps
                                    // the scheme as written.
                                    val isSafeUrl = Uri.parse(action.url).scheme == "https"
                                    if (isSafeUrl) {
                                        when (action.showMode) {
                                            WebViewShowMode.POPUP_CLOSABLE -> {
                                                // The flag stays true until a VideoFeedBackAction
                                                // resets it.
                                                update { copy(isNavigatingToUrl = true) }
                                                navigator.openUrlInApp(action.url)
                                            }

                                            WebViewShowMode.EXTERNAL_BROWSER -> {
                                                update { copy(isNavigatingToUrl = true) }
                                                navigator.openUrl(action.url)
                                            }

                                            // With no show mode the URL is not opened.
                                            null -> Unit
                                        }
                                    }
                                }
                                // The loop ends once a URL is present, even when the launched
                                // check later rejects it, so later link kinds are not tried.
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Serves both failed loads and failed URL launches; it also clears loading so the screen
     * leaves the spinner.
     */
    private fun handleError(throwable: Throwable) {
        update { copy(error = throwable, isLoading = false) }
        analytics.trackError(throwable)
    }
}
