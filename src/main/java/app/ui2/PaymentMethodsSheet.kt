/*
 * Builds two composable lambdas: one draws the payment method picker sheet as a component list,
 * the other draws a single pager page. The sheet lambda splits the methods into plain ones and
 * Card or Other ones. It turns each group into a titled section of rows made by rowFactory, adds
 * an add-card button, and hands the model to ComponentList. Rows are marked selected by comparing
 * them with the shared state pair. When a row sends a SelectPaymentMethodPayload, the action
 * handler writes that pair back into state before it forwards the payload and dismisses the sheet.
 */
package app.ui2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import app.payment4.CardContent
import app.payment4.PaymentMethod
import app.state.holder.ClickAction
import app.state.holder.Disposable
import app.ui.button.ButtonItem
import app.ui.color.ColorToken
import app.ui.container.ContainerItem
import app.ui.container.Spacing
import app.ui.layout.Padding
import app.ui.list.ComponentItem
import app.ui.list.ListModel
import app.ui.list.render.ComponentList
import app.ui.list.style.ListBackground
import app.ui.list.style.ListShape
import app.ui.list.style.ListStyle
import app.ui.text.TextItem
import app.ui.theme.textSecondary
import app.ui.typography.TypographySpec

/**
 * Content of the payment method bottom sheet: the regular methods first, then the card based
 * methods (one row per saved card for a card method) and a button to add a new card.
 */
internal fun paymentMethodsSheetContent(
    rows: List<PaymentMethod>,
    state: MutableState<Pair<PaymentMethod, CardContent?>>,
    sheetAction: (Disposable) -> Unit,
    onDismiss: () -> Unit,
    rowFactory: RegisterContentItem,
    cards: List<CardContent>,
): @Composable ColumnScope.(() -> Unit) -> Unit = {
    val (sheetMethods, cardMethods) = rows.partition { method ->
        when (method) {
            is PaymentMethod.Card, is PaymentMethod.Other -> false
            else -> true
        }
    }
    val items = buildList {
        // The selection is read during composition, so a change to state recomposes the sheet and
        // updates which row is marked.
        val selected = state.value
        // The title is looked up even when the section below is skipped.
        val sheetTitle = stringResource(R.string.payment_other_methods)
        // The title and the rows are left out together when every method is a Card or an Other.
        if (sheetMethods.isNotEmpty()) {
            add(
                ComponentItem(
                    TextItem(
                        text = sheetTitle,
                        style = TypographySpec(
                            TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeightStyle = LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.None,
                                ),
                                letterSpacing = 0.01.sp,
                                lineHeight = 20.sp,
                            )
                        ),
                        color = ColorToken.textSecondary(),
                        maxLines = Int.MAX_VALUE,
                        padding = Padding(start = 4, top = 12, bottom = 8),
                    )
                )
            )
            for (method in sheetMethods) {
                // Plain methods carry no card, so a row is selected only when its method equals
                // the stored method.
                add(ComponentItem(rowFactory.createItem(method, null, selected.first == method)))
            }
        }

        val cardSelected = state.value
        val cardsTitle = stringResource(R.string.payment_cards_section)
        if (cardMethods.isNotEmpty()) {
            add(
                ComponentItem(
                    TextItem(
                        text = cardsTitle,
                        style = TypographySpec(
                            TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeightStyle = LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.None,
                                ),
                                letterSpacing = 0.01.sp,
                                lineHeight = 20.sp,
                            )
                        ),
                        color = ColorToken.textSecondary(),
                        maxLines = Int.MAX_VALUE,
                        padding = Padding(start = 4, top = 12, bottom = 8),
                    )
                )
            )
            for (method in cardMethods) {
                // A Card method with two saved cards A and B gives two rows. If state holds that
                // method with card B, only B's row is selected, because both parts of the pair
                // must match. With no saved cards, a Card method adds no row at all.
                if (method is PaymentMethod.Card) {
                    // A card method gets one row per saved card.
                    for (card in cards) {
                        add(
                            ComponentItem(
                                rowFactory.createItem(
                                    method,
                                    card,
                                    cardSelected.first == method && cardSelected.second == card,
                                )
                            )
                        )
                    }
                } else if (method is PaymentMethod.Other) {
                    // Other methods sit in the cards section but take no card, so they match on
                    // the method alone.
                    add(ComponentItem(rowFactory.createItem(method, null, cardSelected.first == method)))
                }
            }
        }

        val addCardTitle = stringResource(R.string.payment_add_new_card)
        // The button is always added, so the list is never empty, even when both sections are.
        add(
            ComponentItem(
                ContainerItem(
                    children = buildList {
                        // Clicking it sends AddCardPayload through the same onAction handler,
                        // which forwards it to sheetAction and then dismisses the sheet.
                        add(ButtonItem(text = addCardTitle, actions = setOf(ClickAction(AddCardPayload))))
                    },
                    padding = Padding(top = 16, bottom = 12),
                    spacing = Spacing(10),
                )
            )
        )
    }
    val model = ListModel(items = items, style = ListStyle(ListBackground, ListShape))
    val onAction = remember(state, sheetAction, onDismiss) {
        { payload: Disposable ->
            if (payload is SelectPaymentMethodPayload) {
                // State is written before sheetAction runs, so the caller already sees the new
                // method and card pair.
                state.value = payload.method to payload.card
            }
            // The handler is remembered by state, sheetAction and onDismiss, so new lambdas passed
            // in on recomposition rebuild it. Every payload, whether a selection or not, is
            // forwarded and then closes the sheet.
            sheetAction(payload)
            onDismiss()
        }
    }
    ComponentList(model = model, onAction = onAction)
}

/**
 * Page content of a horizontal pager; each page fills the available space.
 */
fun pagerPageContent(
    pages: List<Any>,
    indexState: MutableIntState,
    countState: MutableIntState,
    offsetState: MutableIntState,
    visibleState: MutableState<Boolean>,
    playingState: MutableState<Boolean>,
): @Composable PagerScope.(Int) -> Unit = { page ->
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // PagerPage runs inside a full-size BoxWithConstraints. It gets the pager's page index and
        // the shared index, count, offset, visibility and playing states unchanged.
        PagerPage(pages, page, indexState, countState, offsetState, visibleState, playingState)
    }
}
