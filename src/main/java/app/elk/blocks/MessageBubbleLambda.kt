/*
 * Lays out a message bubble inside a box. An outer row holds a weighted column and an expand
 * indicator, and the column stacks a header row, an optional subtitle row and an optional status
 * line. Each layout node is built by hand on the composer: a replaceable group is opened, a node
 * is created on insert or reused otherwise, and its measure policy, density, layout direction and
 * modifier are set before its children are emitted. The title, image, subtitle and status parts
 * are left out when their strings are null or blank, and a missing onClick falls back to
 * NoOpCallback.
 */
package app.elk.blocks

import androidx.compose.foundation.layout.FillElement
import callbacks.NoOpCallback
import controls.Indicators
import dimens.Dimens
import androidx.compose.ui.graphics.Color
import groups.GroupEnds
import helpers.LocalReads
import helpers.Materializers
import helpers.NodeUpdates
import java.util.Locale
import labels.LabelViews
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import zaltafen.sdk.ui.utils.UiColorHandlerKt
import zaltafen.sdk.ui.utils.extensions.AsyncImageExtensionsKt
import theme.ThemeColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.materializerOf
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.Spacer

/**
 * The padding value sets only the end inset of the outer row; text feeds the header title, title
 * feeds the colored status line, and avatarUrl is shown only beside a subtitle.
 */
class MessageBubbleLambda(
    val padding: Float,
    val expanded: Boolean,
    val subtitle: String?,
    val title: String?,
    val onClick: ((String) -> Unit)?,
    val text: String?,
    val imageUrl: String?,
    val avatarUrl: String?,
) : Function3<BoxScope, Composer?, Int, Unit> {
    override fun invoke(
        receiver: BoxScope,
        composer: Composer?,
        changed: Int,
    ) {
        // Skips the body when the masked flags equal 16 and the composer is skipping. For changed
        // = 16 the mask keeps 16, so the body can be skipped; for changed = 17 the mask keeps 17,
        // so it is always drawn.
        if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierCompanion = Modifier
            val fillWidth: FillElement = Modifier.fillMaxWidth()
            // The positional padding order is start, top, end, bottom, so only the end inset comes
            // from the padding field; the other three use Dimens.contentPadding.
            val paddedModifier = fillWidth.padding(Dimens.contentPadding, Dimens.contentPadding, padding, Dimens.contentPadding)
            composer as ComposerImpl
            // Outer row: text column followed by the expand indicator
            composer.startReplaceableGroup(693286680)
            val row = Arrangement.Start
            val start = Alignment.Top
            // The outer row places its children from the start and aligns them to the top; the
            // policy is installed on the node below through SetMeasurePolicy.
            val mid = rowMeasurePolicy(row, start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals
            // here, so the node gets the values in effect at this point in the tree.
            val density = composer.consume(LocalDensity) as Density
            val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
            val viewConfiguration = composer.consume(LocalViewConfiguration) as ViewConfiguration
            val j = ComposeUiNode.Companion
            val materializeFactory = ComposeUiNode.Constructor
            val materializerFactory = materializerOf(paddedModifier)
            // A node is created only while inserting; on recomposition the existing node is
            // reused, and the setters that follow update its properties.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(materializeFactory)
            } else {
                composer.useNode()
            }
            composer.reusing = false
            // The three setter keys are kept in locals and reused for every node in this method.
            val lambda2 = ComposeUiNode.SetMeasurePolicy
            Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(mid, lambda2)
            val lambda4 = ComposeUiNode.SetDensity
            Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(density, lambda4)
            val lambda6 = ComposeUiNode.SetLayoutDirection
            Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(layoutDirection, lambda6)
            // The modifier materializer and the view-configuration update are passed to
            // Materializers.apply after the node's core properties are set.
            Materializers.apply(
                materializerFactory,
                NodeUpdates.updateViewConfiguration(j, composer, viewConfiguration, composer, composer),
                composer,
            )
            // Column taking the remaining width of the row
            val modifier = with(RowScopeInstance) { modifierCompanion.fillMaxHeight(1.0f).weight(1.0f, true) }
            val row2 = Arrangement.Top
            composer.startReplaceableGroup(-483455358)
            // The column stacks its children from the top and aligns them to the start.
            val headMid = columnMeasurePolicy(row2, Alignment.Start, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val headDensity = composer.consume(LocalDensity) as Density
            val headLayoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
            val headViewConfiguration = composer.consume(LocalViewConfiguration) as ViewConfiguration
            val headMaterializeFactory = materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                // Every node in this method is created with the ComposeUiNode constructor held in
                // materializeFactory; only the modifier materializer differs from node to node.
                composer.createNode(materializeFactory)
            } else {
                composer.useNode()
            }
            composer.reusing = false
            Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(headMid, lambda2)
            Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(headDensity, lambda4)
            Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(headLayoutDirection, lambda6)
            Materializers.apply(
                headMaterializeFactory,
                NodeUpdates.updateViewConfiguration(j, composer, headViewConfiguration, composer, composer),
                composer,
            )
            // Header row: title text and optional image
            val center = Alignment.CenterVertically
            val expandModifier = IntrinsicSize.Max
            // The header row modifier is built by a_2.s from the companion and IntrinsicSize.Max;
            // the subtitle row uses the same call with a top padding added.
            val rowModifier = androidx.compose.foundation.layout.a_2.s(modifierCompanion, expandModifier)
            composer.startReplaceableGroup(693286680)
            // Header children use the start arrangement of the outer row but are centered
            // vertically.
            val rowMid = rowMeasurePolicy(row, center, composer, 54)
            val nodeDensity = LocalReads.density(composer) as Density
            val nodeLayoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
            val nodeViewConfiguration = composer.consume(LocalViewConfiguration) as ViewConfiguration
            val nodeMaterializeFactory = materializerOf(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(materializeFactory)
            } else {
                composer.useNode()
            }
            composer.reusing = false
            Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowMid, lambda2)
            Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(nodeDensity, lambda4)
            Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(nodeLayoutDirection, lambda6)
            Materializers.apply(
                nodeMaterializeFactory,
                NodeUpdates.updateViewConfiguration(j, composer, nodeViewConfiguration, composer, composer),
                composer,
            )
            // The group opens before the blank check, so the slot layout stays the same whether or
            // not the title is shown.
            composer.startReplaceableGroup(286666610)
            val defaultClickLambda = NoOpCallback
            val onClickLocal = onClick
            val textLocal = text
            // A null or blank text, such as "  ", skips the title; otherwise the title takes
            // weight 1 in the header row, so the image keeps its fixed size.
            if (textLocal != null && !textLocal.isBlank()) {
                val titleModifier = with(RowScopeInstance) { modifierCompanion.weight(1.0f, true) }
                // A null onClick falls back to NoOpCallback, so the label receives a callback
                // either way.
                val titleOnClick: (String) -> Unit = onClickLocal ?: defaultClickLambda
                LabelViews.titleText(
                    textLocal,
                    titleModifier,
                    null,
                    0L,
                    titleOnClick,
                    composer,
                    0,
                    12,
                )
            }
            composer.end(false)
            // The image part has its own group and appears only for a non-blank imageUrl, placed
            // after a spacer of Dimens.spacing.
            composer.startReplaceableGroup(-994300356)
            val imageUrlLocal = imageUrl
            if (imageUrlLocal != null && !imageUrlLocal.isBlank()) {
                Spacer(
                    composer,
                    modifierCompanion.width(Dimens.spacing),
                )
                // The image is sized to Dimens.iconSize and gets the header text as its second
                // argument.
                val imageSize = modifierCompanion.size(Dimens.iconSize)
                AsyncImageExtensionsKt.AsyncImageWithCache_ylYTKUw(
                    imageUrlLocal, textLocal, imageSize,
                    null, null, null, null, null, null, null, null, 0f, null, 0,
                    composer, 384, 0, 16376,
                )
            }
            // Every group or node started above needs a matching end, in reverse order; otherwise
            // later groups no longer line up with the slot table.
            GroupEnds.endGroups(composer, false, false, true, false)
            composer.end(false)
            // Subtitle row with trailing avatar
            composer.startReplaceableGroup(-994299919)
            val subtitleLocal = subtitle
            // The subtitle row is emitted only for a non-blank subtitle; its top padding of
            // Dimens.rowSpacing separates it from the header.
            if (subtitleLocal != null && !subtitleLocal.isBlank()) {
                val subtitleModifier = androidx.compose.foundation.layout.a_2.s(
                    modifierCompanion.padding(top = Dimens.rowSpacing),
                    expandModifier,
                )
                composer.startReplaceableGroup(693286680)
                // Like the outer row, this row aligns its children to the top.
                val subtitleRowMid = rowMeasurePolicy(row, start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val subDensity = composer.consume(LocalDensity) as Density
                val subLayoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
                val subViewConfiguration = composer.consume(LocalViewConfiguration) as ViewConfiguration
                val subMaterializeFactory = materializerOf(subtitleModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(materializeFactory)
                } else {
                    composer.useNode()
                }
                composer.reusing = false
                Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(subtitleRowMid, lambda2)
                Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(subDensity, lambda4)
                Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(subLayoutDirection, lambda6)
                Materializers.apply(
                    subMaterializeFactory,
                    NodeUpdates.updateViewConfiguration(j, composer, subViewConfiguration, composer, composer),
                    composer,
                )
                // The subtitle takes weight 1, so the spacer and the avatar keep their widths at
                // the end of the row.
                val subImageModifier = with(RowScopeInstance) { modifierCompanion.weight(1.0f, true) }
                val subTitleOnClick: (String) -> Unit = onClickLocal ?: defaultClickLambda
                // The subtitle label gets the same NoOpCallback fallback as the title.
                LabelViews.subtitleText(0, composer, subtitleLocal, subTitleOnClick, subImageModifier)
                Spacer(
                    composer,
                    modifierCompanion.width(Dimens.spacing),
                )
                val subIconModifier = RowScopeInstance.align(
                    modifierCompanion.size(Dimens.iconSize),
                )
                // The avatar uses avatarUrl without a null or blank check of its own, so it
                // appears whenever the subtitle row does; the subtitle is passed as its second
                // argument.
                AsyncImageExtensionsKt.AsyncImageWithCache_ylYTKUw(
                    avatarUrl, subtitleLocal, subIconModifier,
                    null, null, null, null, null, null, null, null, 0f, null, 0,
                    composer, 0, 0, 16376,
                )
                GroupEnds.endGroups(composer, false, true, false, false)
            }
            // This end closes the group opened for the subtitle, which exists whether or not the
            // row was emitted.
            composer.end(false)
            // Status text, colored by its value
            composer.startReplaceableGroup(-127662162)
            val textLocal2 = title
            if (textLocal2 != null && !textLocal2.isBlank()) {
                // Lowercasing with Locale.ROOT makes the comparison ignore case and the device
                // locale, so a status with different capitals still matches the literal.
                val statusText = textLocal2.toLowerCase(Locale.ROOT)
                // A matching status takes awaitingPaymentColor from ThemeColors; each branch opens
                // its own group key, so the two paths keep separate slot groups.
                val statusColor: Long = if (statusText == "ожидает оплаты") {
                    composer.startReplaceableGroup(-994298758)
                    val textHighEmphasis2 = Color.Companion
                    val accentGreen = ThemeColors.awaitingPaymentColor(composer)
                    composer.end(false)
                    accentGreen
                } else {
                    composer.startReplaceableGroup(-994298672)
                    val textHighEmphasis3 = Color.Companion
                    composer.startReplaceableGroup(1715695201)
                    // A status that does not match gets one of two fixed colors chosen by
                    // isDarkTheme, inside a nested group that is closed by both ends below.
                    val variantColor = if (UiColorHandlerKt.isDarkTheme(composer, 0)) {
                        androidx.compose.ui.graphics.Color(4287269772L)
                    } else {
                        androidx.compose.ui.graphics.Color(4285166195L)
                    }
                    composer.end(false)
                    composer.end(false)
                    variantColor
                }
                // The status line sits below the rows with a top padding of Dimens.rowSpacing and
                // uses the same callback fallback.
                val textModifier = modifierCompanion.padding(top = Dimens.rowSpacing)
                val textClickOnClick: (String) -> Unit = onClickLocal ?: defaultClickLambda
                LabelViews.statusText(textLocal2, textModifier, statusColor, textClickOnClick, composer, 48)
            }
            GroupEnds.endGroups(composer, false, false, true, false)
            composer.end(false)
            // Receives the expanded field and is emitted last, after the status line.
            Indicators.indicator(expanded, null, composer, 6, 2)
            GroupEnds.endGroups(composer, false, true, false, false)
        }
    }
}
