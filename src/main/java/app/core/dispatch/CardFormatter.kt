package app.core.dispatch

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.rating.AuthTokenCompanion
import app.rating.RateAppData
import app.rating.RateAppState
import app.rating.Feature
import app.rating.RatingAction
import app.rating.text
import app.state2.Ready
import app.text2.ButtonUiConfig
import app.text2.ContextTextProvider
import app.text2.TextUiConfig

/**
 * For app/rating/RatingViewModel.kt (its reviewDialog): the stars sheet's state as the sheet shows it
 * (the `app_rating_screen` config's title, subTitle and rateButton texts, the picked stars; the button is enabled
 * once a star is picked), a picked star and the button going to [eventCallback].
 */
class CardFormatter(
    val appContext: Context,
    val textProvider: ContextTextProvider,
    val eventCallback: (RatingAction) -> Unit,
) {
    fun format(state: RateAppState): AuthTokenCompanion {
        val data = (state.content as? Ready)?.data as? RateAppData
        val stars = data?.countSelectedStars ?: 0
        return AuthTokenCompanion(
            TextUiConfig(text = data?.screenConfig?.text("title").orEmpty()),
            TextUiConfig(text = data?.screenConfig?.text("subTitle").orEmpty()),
            stars,
            { eventCallback(Feature(it)) },
            ButtonUiConfig(
                text = data?.screenConfig?.text("rateButton").orEmpty(),
                textColor = Color.White,
                backgroundColor = Color.Black,
                isEnabled = stars != 0,
                onClick = { eventCallback(RatingAction.Send) },
            ),
        )
    }
}
