/*
 * Renders a long info card from ELKData.InfoCardLong. InfoCardLongEntry takes the card's data from
 * a RalneRaViewModel keyed by the card's hashString, asks it to load while the card is unfilled,
 * and shows a placeholder during loading. Once the card is filled, InfoCardLongLayout draws it
 * inside a Box that is clickable only when a Click is present, followed by a Divider. The layout
 * starts with CompactInfoCard, which puts the title and value on one line. It switches to
 * ExpandedInfoCard, with the value on its own line, as soon as a text layout reports visual
 * overflow. Both forms share the same title row, value choice and highlight rule.
 */
package app.elk.blocks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import colors.attention
import components.ChevronIcon
import components.InfoCardLongPlaceholder
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.screens.compose.elk.root.RalneRaViewModel
import zaltafen.sdk.ui.utils.extensions.AsyncImageWithCache
import text.TitleText
import text.ValueText
import theme.Dimens

/**
 * The view model's elkData wins when it is an InfoCardLong; otherwise the data passed in is used.
 * An unfilled card shows the placeholder while loading and nothing once loading stops. A filled
 * card shows the layout whatever the loading flag is.
 */
@Composable
fun InfoCardLongEntry(
    data: ELKData.InfoCardLong,
    onClick: (ELKData.InfoCardLong, Click) -> Unit,
    modifier: Modifier = Modifier,
    titleColor: Color,
    subtitleColor: Color
) {
    var iclLocal: ELKData.InfoCardLong = data
    val hash: String = data.hashString
    // The view model is requested under data.hashString, so card state is kept apart by that hash.
    val ralneRaViewModel: RalneRaViewModel =
        getViewModel<RalneRaViewModel>(
            key = hash
        )
    val uiState by ralneRaViewModel.stateFlow.collectAsState()
    // Keyed on the view model, so setInitialData runs once per view model instance, not on each
    // recomposition or when data changes under the same hash.
    LaunchedEffect(
        key1 = ralneRaViewModel,
        block = {
            ralneRaViewModel.setInitialData(data)
        }
    )
    val elkData = uiState.elkData
    val localIcl = elkData as? ELKData.InfoCardLong
    if (localIcl != null) {
        iclLocal = localIcl
    }

    // Worked cases: loading true with isFill false selects the placeholder; loading false with
    // isFill false selects isNoData, which draws nothing; isFill true selects showFill whatever
    // the loading flag is.
    val isLoading = uiState.isLoading && !iclLocal.isFill
    val isNoData = !uiState.isLoading && !iclLocal.isFill
    val showFill = iclLocal.isFill

    // Restarts whenever the fill flag, state data or loading flag changes, and asks for a load
    // only while the card is unfilled and no load is running.
    LaunchedEffect(showFill, uiState.elkData, uiState.isLoading) {
        if (!showFill && !uiState.isLoading) {
            ralneRaViewModel.loadData(iclLocal)
        }
    }

    when {
        isLoading -> InfoCardLongPlaceholder(modifier)

        showFill -> InfoCardLongLayout(
            icl = iclLocal,
            onClick = onClick,
            modifier = modifier,
            titleColor = titleColor,
            subtitleColor = subtitleColor,
            onTrackAppeared = { ralneRaViewModel.trackAppeared() }
        )

        isNoData -> {}
        else -> {}
    }
}

@Composable
fun InfoCardLongLayout(
    icl: ELKData.InfoCardLong,
    onClick: (ELKData.InfoCardLong, Click) -> Unit,
    modifier: Modifier,
    titleColor: Color,
    subtitleColor: Color,
    onTrackAppeared: () -> Unit
) {
    val title = icl.title
    val titleIcon = icl.titleIcon
    val description = icl.description
    val value = icl.value
    val click = icl.click
    // A null isShowClickable counts as clickable; only an explicit false makes enabled false.
    val isNextClick = icl.isShowClickable != false

    // Only ever set to true, so a card that has switched to the expanded form stays expanded for
    // as long as this composition remembers the flag.
    var appeared by remember { mutableStateOf(false) }
    // Passed to the title and value texts as their layout callback. Any text that reports visual
    // overflow, such as a title cut off in the compact row, flips the card to the expanded form.
    val onTap: (TextLayoutResult) -> Unit = {
        if (it.hasVisualOverflow) {
            appeared = true
        }
    }

    Box(
        modifier = Modifier.composed {
            if (click != null) clickable { onClick(icl, click) } else this
        }
    ) {
        // Runs once when the card enters the expanded layout, so trackAppeared is reported once per
        // expansion.
        if (appeared) {
            LaunchedEffect(Unit) {
                onTrackAppeared()
            }

            ExpandedInfoCard(
                titleColor = titleColor,
                subtitleColor = subtitleColor,
                modifier = modifier,
                titleIcon = titleIcon,
                title = title,
                subtitle = description,
                caption = value,
                onGoAction =
                    onTap, click = click, enabled = isNextClick
            )
        } else {
            // The compact form is tried first, and its texts report overflow through onTap.
            CompactInfoCard(
                titleColor = titleColor,
                subtitleColor = subtitleColor,
                modifier = modifier,
                titleIcon = titleIcon,
                title = title,
                subtitle = description,
                caption = value,
                onGoAction = onTap,
                click = click,
                enabled = isNextClick
            )
        }
    }
    // Emitted after the Box and outside the clickable area, so where it lands depends on the
    // caller's layout.
    Divider()
}

/**
 * Icon, title and chevron form an unweighted group, which a Row measures first; the weighted value
 * group gets the remaining width and aligns its text to the end.
 */
@Composable
fun CompactInfoCard(
    titleColor: Color,
    subtitleColor: Color,
    modifier: Modifier,
    titleIcon: String?,
    title: String?,
    subtitle: String?,
    caption: String?,
    onGoAction: (TextLayoutResult) -> Unit,
    click: Click?,
    enabled: Boolean
) {
    Row(
        modifier =
            modifier
                .padding(all = Dimens.cardPadding)
                .fillMaxWidth()
                .height(intrinsicSize = IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImageWithCache(
                titleIcon,
                title,
                Modifier
                    .size(Dimens.iconSize)
                    .alignByBaseline()
            )
            Spacer(
                modifier =
                    Modifier
                        .width(Dimens.smallSpacing)
            )
            // Weight with fill false lets the title shrink to its text while capping it at the
            // width left beside the icon and chevron.
            TitleText(
                title ?: "",
                Modifier
                    .weight(1f, fill = false)
                    .alignByBaseline(),
                TextAlign.Start,
                subtitleColor,
                onGoAction
            )
            // Receives true only when a click exists and enabled is true.
            ChevronIcon(
                click != null && enabled,
                Modifier.padding(start = Dimens.smallSpacing)
            )
        }
        Row(
            modifier =
                Modifier
                    .weight(weight = 1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the description, or the value when the description is null. For example,
            // subtitle null with caption "100" shows "100", and both null shows an empty string.
            ValueText(
                subtitle ?: caption ?: "",
                Modifier.weight(1f),
                TextAlign.End,
                // The "awaiting payment" status is highlighted
                if ((subtitle?.lowercase()
                        ?: "") == "ожидает оплаты"
                ) {
                    Color.attention
                } else {
                    titleColor
                },
                onGoAction
            )
        }
    }
}

/**
 * Stacks the title row above the value inside a weighted column with a minimum size, so text that
 * overflowed beside the title gets a line of its own.
 */
@Composable
fun ExpandedInfoCard(
    titleColor: Color,
    subtitleColor: Color,
    modifier: Modifier,
    titleIcon: String?,
    title: String?,
    subtitle: String?,
    caption: String?,
    onGoAction: (TextLayoutResult) -> Unit,
    click: Click?,
    enabled: Boolean
) {
    Row(
        modifier =
            modifier
                .padding(all = Dimens.cardPadding)
    ) {
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .height(intrinsicSize = IntrinsicSize.Min)
                    .defaultMinSize(minWidth = Dimens.cardMinWidth, minHeight = Dimens.cardMinHeight),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImageWithCache(
                    titleIcon,
                    title,
                    Modifier
                        .size(Dimens.iconSize)
                        .alignByBaseline()
                )
                Spacer(
                    modifier = Modifier.width(Dimens.smallSpacing)
                )
                TitleText(
                    title ?: "",
                    Modifier
                        .weight(1f, fill = false)
                        .alignByBaseline(),
                    TextAlign.Start,
                    subtitleColor,
                    onGoAction
                )
                ChevronIcon(
                    click != null && enabled,
                    Modifier.padding(start = Dimens.smallSpacing)
                )
            }
            Spacer(
                Modifier.height(Dimens.smallSpacing)
            )
            // This weight is vertical, so the value row takes the column height left after the
            // title row and the spacer.
            Row(
                modifier =
                    Modifier
                        .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Indents the value by the icon width plus the gap, so it starts under the title
                // text rather than under the icon.
                Spacer(
                    Modifier.width(Dimens.iconSize + Dimens.smallSpacing)
                )
                // Receives the same overflow callback, but appeared is already true by the time
                // this form is shown, so overflow here changes nothing.
                ValueText(
                    subtitle ?: caption ?: "",
                    Modifier,
                    TextAlign.Start,
                    // The "awaiting payment" status is highlighted
                    if ((subtitle?.lowercase()
                            ?: "") == "ожидает оплаты"
                    ) {
                        Color.attention
                    } else {
                        titleColor
                    },
                    onGoAction
                )
            }
        }
    }
}
