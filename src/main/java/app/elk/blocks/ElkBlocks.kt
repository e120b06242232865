/*
 * Renders an ELK item-data button block. renderItemDataButton resolves a view model for the block,
 * starts loading, and uses the collected ui state to choose a progress indicator, the real content
 * or nothing. renderItemDataButtonContent lays out a clickable row of tinted icon, title, arrow
 * and divider, and renderClickIcon draws the arrow or a same-sized placeholder. Each function
 * opens a restart group, folds its parameters' change bits into a dirty mask and skips when every
 * parameter is unchanged. On exit it registers a lambda object that Compose calls to rerun it, and
 * every opened group and node is closed in reverse order.
 */
package app.elk.blocks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import app.checks.Preconditions
import app.compose.ComposerSupport
import theme.ThemeDimens
import app.extras.CreationExtrasSupport
import app.recompose.RecomposeLambda
import app.scope2.ScopeRegistry
import app.text.Texts
import app.theme.ThemeColors
import app.ui.WelvoRix
import app.ui.Dividers
import app.ui.Loaders
import app.ui.NodeGroups
import app.ui.NodeUpdates
import app.viewmodel.ViewModelResolver
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.screens.compose.elk.root.ELKItemDataButtonViewModel
import zaltafen.sdk.ui.screens.compose.elk.root.ElkBlockUiState
import zaltafen.sdk.ui.utils.extensions.AsyncImageWithCache
import zaltafen.sdk.ui.utils.isDarkTheme

internal object ElkBlocks {

    /**
     * Shows the block from data until the view model state holds a loaded ItemDataButtonBlock,
     * then shows that one instead.
     */
    fun renderItemDataButton(
        data: ELKData.ItemDataButtonBlock,
        modifier: Modifier,
        eightDigitsPhoneHexColor: Long,
        onModalClickAction: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        var block = data
        // Each parameter owns three bits of changed above bit 0, which must be clear for a skip:
        // data uses bits 1-3 (0xe), modifier 4-6, colour 7-9 (0x380) and lambda 10-12 (0x1c00). A
        // slot the caller left at zero is compared here and set to its lower value for same or the
        // next one for different, such as 2 or 4 for data.
        composer.startRestartGroup(1786952592)
        // the modifier slot is always reported as static
        var dirty = (if ((changed and 0xe) == 0) {
            (if (composer.changed(data)) 4 else 2) or changed
        } else {
            changed
        }) or 0x30
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(eightDigitsPhoneHexColor)) 256 else 128)
        }
        // Lambdas are compared by instance, so a new lambda object on each composition counts as
        // different (2048).
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changedInstance(onModalClickAction)) 2048 else 1024)
        }
        val appliedModifier: Modifier
        // The body is skipped only while composer.skipping and each slot has its low bit set and
        // its top bit clear. For example, data same 2, static modifier 0x30, colour same 128 and
        // lambda same 1024 give 1202, and 1202 and 0x16db equals 1170. A changed data value (4
        // instead of 2) leaves 1168, so the body runs.
        if ((dirty and 0x16db) != 1170 || !composer.skipping) {
            composer.startDefaults()
            // Bit 1 of changed means defaults were already applied, so the given modifier is kept;
            // otherwise the given modifier is kept as well.
            appliedModifier = if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                modifier
            } else {
                modifier
            }
            composer.endDefaults()
            val hashString = data.hashString
            composer.startReplaceableGroup(-1945709822)
            // Both the store owner and the root scope must exist; if either is missing,
            // IllegalStateException is thrown before anything is emitted.
            val storeOwner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.getCurrent(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = CreationExtrasSupport.defaultExtras(storeOwner, composer)
            val container = io.sentry.config.a_2.a?.container
            val scope = (container?.registry as ScopeRegistry?)?.rootScope
                ?: throw IllegalStateException("\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 SID.Initializer.initialize(application: Application, clientId: String) \u0434\u043b\u044f \u0438\u043d\u0438\u0446\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0431\u0438\u0431\u043b\u0438\u043e\u0442\u0435\u043a\u0438, \u043f\u0440\u0435\u0436\u0434\u0435 \u0447\u0435\u043c \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043c\u0435\u0442\u043e\u0434\u044b.")
            composer.startReplaceableGroup(-1614864554)
            // data.hashString goes to the resolver along with the store, extras and scope, so the
            // lookup depends on the block's hash string as well as on its class.
            val resolved = ViewModelResolver.resolve(
                ELKItemDataButtonViewModel::class,
                storeOwner.viewModelStore,
                hashString,
                extras,
                scope
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val viewModel = resolved as ELKItemDataButtonViewModel
            val state = WelvoRix.collectAsState(viewModel.state, composer)
            // Keyed on the view model alone, so a new data value that resolves to the same view
            // model does not restart this effect.
            LaunchedEffect(viewModel, LoadItemDataEffect(viewModel, data, null), composer)
            // once loaded, the block from the view model state replaces the passed one
            val loaded = (state.value as ElkBlockUiState).data as? ELKData.ItemDataButtonBlock
            if (loaded != null) {
                block = loaded
            }
            val isLoading = (state.value as ElkBlockUiState).isLoading
            var showNothing = true
            // Loading an unfilled block shows the loader. A filled block is drawn even while
            // loading: isLoading true with isFill true renders the content, while not loading and
            // not filled renders nothing.
            val showLoader = isLoading && !block.isFill
            if ((state.value as ElkBlockUiState).isLoading || block.isFill) {
                showNothing = false
            }
            val fill = block.isFill
            val stateData = (state.value as ElkBlockUiState).data
            val stateLoading = (state.value as ElkBlockUiState).isLoading
            // Restarts whenever the fill flag, the state's data or its loading flag changes, and
            // hands FillStateEffect the current block and state.
            LaunchedEffect(
                fill,
                stateData,
                stateLoading,
                FillStateEffect(fill, viewModel, block, state, null),
                composer
            )
            if (showLoader) {
                composer.startReplaceableGroup(927226064)
                Loaders.progress(null, composer, 0)
                composer.endReplaceableGroup()
            } else if (fill) {
                composer.startReplaceableGroup(927226117)
                // dirty and 0x1ff0 forwards the modifier, colour and lambda bits but clears bit 0
                // and the block slot. block may be the loaded replacement rather than data, so the
                // callee compares it itself.
                renderItemDataButtonContent(
                    block,
                    appliedModifier,
                    eightDigitsPhoneHexColor,
                    onModalClickAction,
                    composer,
                    dirty and 0x1ff0
                )
                composer.endReplaceableGroup()
            } else if (showNothing) {
                // Not loading and not filled: nothing is drawn, and only an empty group is
                // emitted.
                composer.startReplaceableGroup(927226298)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(927226308)
                composer.endReplaceableGroup()
            }
        } else {
            // All parameters are unchanged, so the previous output is kept and the modifier passes
            // through as given.
            composer.skipToGroupEnd()
            appliedModifier = modifier
        }

        // When a restart scope exists, it reruns through ItemDataButtonBlockContent, which is
        // built from the original data and the caller's changed rather than from block or dirty.
        composer.endRestartGroup()?.updateScope(
            ItemDataButtonBlockContent(
                data,
                appliedModifier,
                eightDigitsPhoneHexColor,
                onModalClickAction,
                changed
            )
        )
    }

    /**
     * Draws a filled block as one clickable row of maximum intrinsic height: the icon, then a
     * column holding the title-and-arrow row above a divider. A tap runs onModalClickAction
     * through ClickableModifier with kind 1.
     */
    fun renderItemDataButtonContent(
        block: ELKData.ItemDataButtonBlock,
        modifier: Modifier,
        eightDigitsPhoneHexColor: Long,
        onModalClickAction: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-1449592974)
        // Uses the same slot layout as renderItemDataButton, but the modifier slot (0x70) is
        // compared here instead of being taken as static.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(block)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(eightDigitsPhoneHexColor)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changedInstance(onModalClickAction)) 2048 else 1024)
        }
        // Same skip test as renderItemDataButton: 1170 means all four slots report same or static
        // and bit 0 is clear.
        if ((dirty and 0x16db) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val title = block.title
            val iconName = block.icon
            val click = block.click
            val shouldTint = block.isPaint
            val verticalAlignment = Alignment.CenterVertically
            // height(IntrinsicSize.Max) fixes the row height to its content's largest intrinsic
            // height before the click modifier is composed onto it.
            val rowModifier = modifier
                .height(IntrinsicSize.Max)
                .composed(factory = ClickableModifier(onModalClickAction, block, click, 1))

            // outer row: icon and the column with title row and divider
            composer.startReplaceableGroup(693286680)
            val horizontalArrangement = Arrangement.Start
            val rowPolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val densityLocal = LocalDensity
            val density = composer.consume(densityLocal)
            val layoutDirectionLocal = LocalLayoutDirection
            val layoutDirection = composer.consume(layoutDirectionLocal)
            val viewConfigurationLocal = LocalViewConfiguration
            val viewConfiguration = composer.consume(viewConfigurationLocal)
            val uiNode = ComposeUiNode
            val constructor = ComposeUiNode.Constructor
            val rowContent = materializerOf(rowModifier)
            // A new node is created only while inserting; on recomposition the existing node is
            // reused. Measure policy, density and layout direction are then written through
            // Updater, which applies a value only when it differs.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.SetDensity
            Updater<ComposeUiNode>(composer).set(density, setDensity)
            val setLayoutDirection = ComposeUiNode.SetLayoutDirection
            Updater<ComposeUiNode>(composer).set(layoutDirection, setLayoutDirection)
            WelvoRix.applyContent(
                rowContent,
                NodeUpdates.updateViewConfiguration(uiNode, composer, viewConfiguration, composer, composer),
                composer
            )

            val contentScale = ContentScale.Fit
            // The icon is tinted with the passed colour in SrcIn mode only when the block's
            // isPaint flag is set; otherwise it keeps its own colours.
            val colorFilter = if (shouldTint) {
                BlendModeColorFilter(Color(eightDigitsPhoneHexColor), BlendMode.SrcIn)
            } else null
            val imagePadding = ThemeDimens.itemPadding
            AsyncImageWithCache(
                iconName,
                title,
                Modifier
                    .padding(top = imagePadding, end = ThemeDimens.iconEndPadding, bottom = imagePadding)
                    .size(ThemeDimens.iconSize),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                contentScale,
                0f,
                colorFilter,
                0,
                composer,
                0,
                6,
                11256
            )

            val weight = 1.0f
            // The column fills the width left in the outer row after the padded icon.
            val columnModifier = Modifier.fillMaxWidth(1f)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val columnDensity = composer.consume(densityLocal)
            val columnLayoutDirection = composer.consume(layoutDirectionLocal)
            val columnViewConfiguration = composer.consume(viewConfigurationLocal)
            val columnContent = materializerOf(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnDensity, setDensity)
            Updater<ComposeUiNode>(composer).set(columnLayoutDirection, setLayoutDirection)
            WelvoRix.applyContent(
                columnContent,
                NodeUpdates.updateViewConfiguration(uiNode, composer, columnViewConfiguration, composer, composer),
                composer
            )

            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            val rowWeight = LayoutWeightElement(1.0f, true)

            // inner row: title and click icon
            composer.startReplaceableGroup(693286680)
            val innerRowPolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 54)
            val innerDensity = NodeGroups.startNodeGroup(composer) as Density
            val innerLayoutDirection = composer.consume(layoutDirectionLocal)
            val innerViewConfiguration = composer.consume(viewConfigurationLocal)
            val innerContent = materializerOf(rowWeight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater<ComposeUiNode>(composer).set(innerRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(innerDensity, setDensity)
            Updater<ComposeUiNode>(composer).set(innerLayoutDirection, setLayoutDirection)
            WelvoRix.applyContent(
                innerContent,
                NodeUpdates.updateViewConfiguration(uiNode, composer, innerViewConfiguration, composer, composer),
                composer
            )
            composer.startReplaceableGroup(-994301577)
            // A null or blank title emits nothing, which leaves the arrow alone in the inner row.
            if (title != null && !title.isBlank()) {
                val textColor = ThemeColors.primaryText(composer)
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The title takes weight 1 with fill, which pushes the arrow to the end of the
                // row.
                Texts.title(
                    title,
                    LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                        .padding(vertical = ThemeDimens.titleVerticalPadding),
                    textColor,
                    composer,
                    0
                )
            }
            composer.endReplaceableGroup()
            // 6 marks the row scope slot as static (0b011 in bits 1-3), so renderClickIcon only
            // compares click.
            renderClickIcon(click, composer, 6)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // The divider is emitted after the inner row has been closed, so it sits below that
            // row in the column; the two endLayout calls then finish the layouts still open.
            Dividers.divider(0f, 6, 6, 0L, composer, Modifier.padding(end = imagePadding))
            ComposerSupport.endLayout(composer, false, true, false, false)
            ComposerSupport.endLayout(composer, false, true, false, false)
        }

        // The restart scope captures the block and modifier given here, together with the caller's
        // changed.
        composer.endRestartGroup()?.updateScope(
            ItemDataButtonRowContent(
                block,
                modifier,
                eightDigitsPhoneHexColor,
                onModalClickAction,
                changed
            )
        )
    }

    /**
     * Draws a theme-tinted arrow when click is set; otherwise it draws an empty Box of the same
     * size, so the row layout stays the same in both cases.
     */
    fun renderClickIcon(
        click: Click?,
        composer: Composer,
        changed: Int
    ) {
        val rowScope = RowScopeInstance
        composer.startRestartGroup(525982658)
        // Slot 0 is the RowScope instance and slot 1 is click (0x70).
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(rowScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(click)) 32 else 16)
        }
        // With changed 6 and an unchanged click, dirty is 6 or 16 = 22, and 22 and 0x5b is 18, so
        // drawing is skipped. A changed click adds 32 instead, giving 38 and 0x5b = 2, so the body
        // runs.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (click != null) {
                composer.startReplaceableGroup(2083884205)
                val iconModifier = with(rowScope) {
                    // alignByBaseline is a RowScope member, which is why the RowScope instance is
                    // used here.
                    Modifier.size(ThemeDimens.arrowIconSize).alignByBaseline()
                }
                val painter = painterResource(R.drawable.sid_cl_ic_arrow_section, composer, 0)
                composer.startReplaceableGroup(1567581961)
                // The tint follows the current theme, with one fixed colour for dark and another
                // for light.
                val tint = Color(if (isDarkTheme(composer, 0)) 4287269772L else 4285166195L)
                composer.endReplaceableGroup()
                Image(
                    painter,
                    "",
                    iconModifier,
                    null,
                    null,
                    0f,
                    BlendModeColorFilter(tint, BlendMode.SrcIn),
                    composer,
                    56,
                    56
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(2083884579)
                Box(
                    Modifier.size(ThemeDimens.arrowIconSize),
                    composer
                )
                composer.endReplaceableGroup()
            }
        }

        // The restart scope captures click and the caller's changed.
        composer.endRestartGroup()?.updateScope(
            RecomposeLambda(
                click,
                changed,
                4
            )
        )
    }
}
