package app.rating

import android.content.Context
import android.os.Bundle
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import app.deps.RateAppDependencies
import app.text2.ContextTextProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import app.handlers.actionBucket
import app.loyalty.Rating
import app.coroutine2.CancelOnCloseScope
import app.qr.web.RateAppLoadError
import app.state2.Action
import app.state2.ActionBucket
import app.state2.Ready
import app.state2.Store
import app.state2.Tagged
import app.text2.ButtonUiConfig
import app.text2.TextUiConfig
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// For the rate-app sheets (RatingViewModel, RateAppViewModel, ReviewScreenComposables, in no file):
// the sheets' view model base, the stars store's actions and handlers, the two sheets' UI models and the store
// forms the view models call.

/** The base of the two sheets' view models. */
abstract class LocationReceiver : ViewModel()

/** The stars store's actions: [ConfigLoader] loads the sheet's config, [Feature] picks, [Send] sends. */
sealed interface RatingAction : Action {
    object ConfigLoader : RatingAction
    data class Loaded(val config: ContainerConfig) : RatingAction
    data class LoadFailed(val error: Throwable) : RatingAction
    object Send : RatingAction
}

/** A pick of [count] stars (the merged `app/startup/StateReducer`'s kind 18 reads it, now `StateReducer`). */
data class Feature(val count: Int) : RatingAction

/** The stars store's one-off events (none is sent yet). */
sealed interface RatingEvent

/**
 * The stars store's handlers: the `app_rating_screen` config loaded from the screens config (one load at a time,
 * the picked stars kept), a pick, and the send: the rating stored in the background for the signed-in client,
 * the sheet closed; fewer than five stars open the review sheet (in the stars sheet's place) with the rate instead.
 */
class ConfigLoader(private val dependencies: RatingDependencies) {

    val buckets: List<ActionBucket> = listOf(
        actionBucket<RateAppState, _>(RatingAction.ConfigLoader::class) {
            if (state.loadDataJob?.isActive == true) return@actionBucket state
            val job = stateMachine.context.launch {
                dependencies.storage.loadScreen(SCREEN_ID).fold(
                    { dispatch(RatingAction.Loaded(it)) },
                    { dispatch(RatingAction.LoadFailed(it)) },
                )
            }
            state.copy(loadDataJob = job)
        },
        actionBucket<RateAppState, _>(RatingAction.Loaded::class) {
            val stars = (state.content as? Ready)?.let { (it.data as RateAppData).countSelectedStars } ?: 0
            state.copy(content = Ready(RateAppData(it.config, stars)), loadDataJob = null)
        },
        actionBucket<RateAppState, _>(RatingAction.LoadFailed::class) { RateAppLoadError(it.error)(state) },
        actionBucket<RateAppState, _>(Feature::class) { StateReducer(this)(state) },
        actionBucket<RateAppState, _>(RatingAction.Send::class) {
            val rate = (state.content.data as RateAppData).countSelectedStars
            if (rate < MAX_RATE) {
                dependencies.configProvider.execute(OpenReview(rate))
                return@actionBucket state
            }
            dependencies.ratingBackgroundOperationsExecutor.enqueueStoreRating(dependencies.authHolder.clientId, Rating(rate, null))
            state.copy(isScreenClosed = true)
        },
    )

    companion object {
        const val SCREEN_ID = "app_rating_screen"
        const val MAX_RATE = 5
    }
}

/** The stars sheet's UI model (ReviewScreenComposables.ReviewDetails). */
data class AuthTokenCompanion(
    val title: TextUiConfig,
    val subtitle: TextUiConfig,
    val rating: Int,
    val ratingConfig: (Int) -> Unit,
    val button: ButtonUiConfig,
)

/** The review sheet's UI model (ReviewScreenComposables.ReviewForm). */
data class BatteryStatus(
    val title: TextUiConfig,
    val subtitle: TextUiConfig,
    val text: String,
    val errorCode: String?,
    val button: ButtonUiConfig,
)

fun Store.dispatch(action: Action) = dispatchAction(action)

/** The stars store (RatingViewModel), from its state, the view model's scope and its handlers. */
@Suppress("UNUSED_TYPE_PARAMETER")
fun <S : Tagged, A : Action, E> Store.Companion.create(initialState: S, scope: CoroutineScope, reducer: ConfigLoader): Store =
    Store.create(CancelOnCloseScope(scope.coroutineContext), initialState, reducer.buckets)

/** The review store (RateAppViewModel), from its state, the view model's scope and its handlers. */
fun Store.Companion.create(initialState: Tagged, scope: CoroutineScope, reducer: ReviewHandlers): Store =
    Store.create(CancelOnCloseScope(scope.coroutineContext), initialState, reducer.buckets)

/** The way from the stars sheet to the review sheet, with the picked [rate] (ReviewFragmentArgs). */
data class OpenReview(val rate: Int) : NavDirections {
    override val actionId: Int get() = R.id.open_review
    override val arguments: Bundle get() = bundleOf("rate" to rate)
}

/** A text of a sheet's config by its name, from any of its states; empty when the config has none. */
fun ContainerConfig.text(name: String): String =
    states.values.firstNotNullOfOrNull { state -> state.content.entries.firstOrNull { it.key.key == name }?.value as? TextConfig }
        ?.getText()?.toString().orEmpty()

/** The review store's actions besides the comment's change (OnReviewCommentChanged). */
interface BluetoothScanTask : Action

/** Loads the review sheet's config. */
object LoadData : BluetoothScanTask

/** Sends the rating with the review. */
object SendReview : BluetoothScanTask

/**
 * The review store's handlers (deeplink.ActionHandler kind 17): the `app_review_screen` config (one load at a time,
 * [LoadReviewCommand]), the comment (more than [MAX_LENGTH] characters is an error and can't be sent), and the send:
 * the rate with the comment stored in the background for the signed-in client, the sheet closed.
 */
class ReviewHandlers(private val dependencies: RateAppDependencies) {

    val buckets: List<ActionBucket> = listOf(
        actionBucket<ReviewState, _>(LoadData::class) {
            if (state.loadDataJob?.isActive == true) return@actionBucket state
            val job = stateMachine.context.launch { LoadReviewCommand(dependencies, this@actionBucket)() }
            state.copy(loadDataJob = job)
        },
        actionBucket<ReviewState, _>(OnReviewCommentChanged::class) {
            val data = state.content.data as ReviewData
            val error = if (it.newComment.length > MAX_LENGTH) MAX_LENGTH_ERROR else null
            state.copy(content = Ready(data.copy(reviewComment = it.newComment, reviewErrorCode = error, canSendReview = error == null && it.newComment.isNotBlank())))
        },
        actionBucket<ReviewState, _>(SendReview::class) {
            val data = state.content.data as ReviewData
            if (!data.canSendReview) return@actionBucket state
            dependencies.ratingBackgroundOperationsExecutor.enqueueStoreRating(dependencies.authHolder.clientId, Rating(state.rate, data.reviewComment))
            state.copy(isScreenClosed = true)
        },
    )

    companion object {
        const val MAX_LENGTH = 500
        const val MAX_LENGTH_ERROR = "MAX_REVIEW_COUNT_SYMBOLS_ERROR_CODE"
    }
}

/**
 * The review sheet's formatter (RateAppViewModel): the review's state as the sheet shows it, the comment's
 * changes and the send going to [listener].
 */
class SystemHelper {
    lateinit var context: Context
    lateinit var textProvider: ContextTextProvider
    lateinit var listener: (Any?) -> Unit

    internal fun format(state: ReviewState): BatteryStatus {
        val data = (state.content as? Ready)?.data as? ReviewData
        val button = ButtonUiConfig(
            text = data?.screenConfig?.text("saveButton").orEmpty(),
            textColor = Color.White,
            backgroundColor = Color.Black,
            isEnabled = data?.canSendReview == true,
            onClick = { listener(SendReview) },
        )
        return BatteryStatus(
            TextUiConfig(text = data?.screenConfig?.text("title").orEmpty()),
            TextUiConfig(text = data?.screenConfig?.text("subTitle").orEmpty()),
            data?.reviewComment.orEmpty(),
            data?.reviewErrorCode,
            button,
        )
    }
}
