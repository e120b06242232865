/*
 * Renders a DateTextItem as a single recycler row hosted in a ComposeView. createView inflates the
 * layout and wraps the view in a binding. bind then sets composable content that shows the item's
 * title as one plain entry in a design-system text list, and forwards design-system events to the
 * given dispatcher.
 */
package app.orderdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.option.mapper.UiLambdaDispatcher
import app.designsystem.ValvotraTheme
import app.designsystem.color.TextColor
import app.designsystem.component.DsComponent
import app.designsystem.list.TextListModel
import app.designsystem.primary
import app.designsystem.spacing.ContentPadding
import app.designsystem.text.TextItem
import app.designsystem.text.TextItemType
import app.designsystem.typography.DsTextStyle
import app.options.DateTextItem
import app.options.toTitle
import app.recycler.ViewItem
import app.style.TextAlignment
import app.style.start
import app.binding.ComposeBinding

internal class ItemAdapter(
    val data: DateTextItem,
    val onDsAction: UiLambdaDispatcher
) : ViewItem<ComposeBinding>() {
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ComposeBinding {
        // The inflated root must be a ComposeView. A null root throws NullPointerException, and
        // any other view type fails the cast with ClassCastException.
        val composeView =
            (inflater.inflate(R.layout.item_event_loading_list, container, false)
                ?: throw NullPointerException("rootView")) as ComposeView
        // The same ComposeView is passed for both binding arguments.
        return ComposeBinding(composeView, composeView)
    }

    override fun getViewType(): Int {
        return R.id.product_item_highlights
    }

    override fun bind(
        binding: ComposeBinding,
        payloads: List<Any>
    ) {
        // Content is replaced on every bind and payloads are ignored, so a partial update redraws
        // the whole row.
        binding.composeView.setContent {
            ValvotraTheme.ThemeContent {
                // Resources come from the root view's context so that toTitle can resolve strings
                // for the current configuration.
                val resources = binding.root.context.resources
                // The title uses 16sp medium text with a 24sp line height, centred and untrimmed.
                // maxLines of Int.MAX_VALUE lets long titles wrap with no limit inside a padding
                // of 16.
                DsComponent(
                    TextListModel(
                        items = listOf(
                            TextItem(
                                text = data.toTitle(resources),
                                type = TextItemType.PLAIN,
                                style = DsTextStyle(
                                    TextStyle(
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium,
                                        letterSpacing = 0.01.em,
                                        lineHeight = 24.sp,
                                        lineHeightStyle = LineHeightStyle(
                                            alignment = LineHeightStyle.Alignment.Center,
                                            trim = LineHeightStyle.Trim.None
                                        )
                                    )
                                ),
                                color = TextColor.primary,
                                maxLines = Int.MAX_VALUE,
                                alignment = TextAlignment.start
                            )
                        ),
                        padding = ContentPadding(16)
                    ),
                    onDsAction = onDsAction
                )
            }
        }
    }

}
