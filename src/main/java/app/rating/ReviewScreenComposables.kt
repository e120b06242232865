/*
 * Compose screens for rating and reviewing. Each host gets its view model, then passes a
 * store-dispatch callback and a content lambda to a_2.g. The content draws ReviewDetails or
 * ReviewForm from the view model's uiModel. ReviewForm shows a title, a subtitle, a 500-character
 * comment field and a button, while ReviewDetails shows text, a RatingBar and a button. Text edits
 * go back through ReviewScreenHandler into the store.
 */
package app.rating

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.designsystem.LocalTypography
import app.designsystem.dimensions
import app.ui.button.ConfigButton
import app.ui.input.ErrorState
import app.ui.input.InputField
import app.ui.layout.Paddings
import app.ui.rating.RatingBar
import app.ui.text.ConfigText
import io.sentry.config.a_2

@Composable
fun ReviewScreenHost(viewModel: RatingViewModel = viewModel()) {
    // The arguments are a callback that dispatches into the view model's store, a null, and the
    // composable content to draw.
    a_2.g(
        { viewModel.store.dispatch(it) },
        null,
        { ReviewDetails(viewModel.uiModel) }
    )
}

@Composable
fun ReviewViewModelHost(viewModel: RateAppViewModel = viewModel()) {
    // A ReviewScreenHandler of kind 0 wraps each typed string in OnReviewCommentChanged before it
    // dispatches it.
    a_2.g(
        { viewModel.store.dispatch(it) },
        null,
        { ReviewForm(viewModel.uiModel, ReviewScreenHandler(viewModel, 0)) }
    )
}

@Composable
fun ReviewForm(form: BatteryStatus, onTextChange: (String) -> Unit) {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        ConfigText(
            text = form.title,
            modifier = Modifier.padding(
                start = dimensions.spacing.large,
                top = dimensions.spacing.small,
                end = dimensions.spacing.large
            ),
            style = LocalTypography.current.title
        )
        ConfigText(
            text = form.subtitle,
            modifier = Modifier.padding(
                horizontal = dimensions.spacing.large,
                vertical = dimensions.spacing.small
            ),
            style = LocalTypography.current.body
        )
        val defaultPaddings = Paddings.Default
        val placeholder = stringResource(2132018052)
        val errorCode = form.errorCode
        // Picks the message from the error code. The symbol-limit code gets its own string, no
        // code gives an empty message, and any other code gets a generic string.
        val errorMessage = when {
            errorCode == "MAX_REVIEW_COUNT_SYMBOLS_ERROR_CODE" -> stringResource(2132018053)
            errorCode == null -> ""
            else -> stringResource(2132018051)
        }
        // minLines equals maxLines, so the field keeps a fixed four-line height. errorState is
        // active only when errorCode is non-null, so the empty message is never shown as an error.
        // The counter shows the current length against 500, so 42 characters read 42/500.
        // maxLength uses the same 500, so the two values must change together.
        InputField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensions.spacing.large),
            value = form.text,
            onValueChange = onTextChange,
            placeholder = placeholder,
            minLines = 4,
            maxLines = 4,
            textStyle = LocalTypography.current.input,
            innerPaddings = Paddings(
                defaultPaddings.start,
                dimensions.spacing.medium,
                defaultPaddings.end,
                defaultPaddings.bottom
            ),
            errorState = ErrorState(errorCode != null, errorMessage),
            contentPaddings = Paddings(
                dimensions.spacing.medium,
                dimensions.spacing.small,
                dimensions.spacing.medium,
                dimensions.spacing.medium
            ),
            minHeight = 120.dp,
            counter = { Text("${form.text.length}/500") },
            maxLength = 500
        )
        // A button config without onClick gets a no-op. The button still renders but does nothing
        // when tapped.
        ConfigButton(
            config = form.button,
            modifier = Modifier.padding(dimensions.spacing.large),
            onClick = form.button.onClick ?: {}
        )
    }
}

@Composable
fun ReviewDetails(details: AuthTokenCompanion) {
    Column {
        ConfigText(
            text = details.title,
            modifier = Modifier.padding(
                horizontal = dimensions.spacing.large,
                vertical = dimensions.spacing.small
            ),
            style = LocalTypography.current.title
        )
        ConfigText(
            text = details.subtitle,
            modifier = Modifier.padding(
                start = dimensions.spacing.large,
                end = dimensions.spacing.large,
                bottom = dimensions.spacing.small
            ),
            style = LocalTypography.current.body
        )
        // RatingBar gets only the current rating and its config; no change callback is passed from
        // here.
        RatingBar(details.rating, details.ratingConfig)
        ConfigButton(
            config = details.button,
            modifier = Modifier.padding(dimensions.spacing.large),
            onClick = details.button.onClick ?: {}
        )
    }
}
