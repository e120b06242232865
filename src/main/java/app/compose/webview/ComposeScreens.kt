/*
 * Composable screen pieces built directly against the Compose runtime: each function opens a
 * restart group and folds its parameters' change checks into a bit mask. It then either runs its
 * body or skips to the group end when nothing changed and no recomposition is forced. Bodies that
 * lay out children emit a layout node by hand, setting measure policy, composition locals, key
 * hash and modifier before composing children and closing the node. Remembered values such as the
 * back callback, click action, WebView factory and message handler live in the composer's slot
 * table and are rebuilt only when the checks call for it. Each function finally registers a block
 * that can rerun it with the same arguments.
 */
package app.compose.webview

import android.content.Context
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import app.actions2.EventActionLambda
import app.actions2.InvokeAction
import app.auth.StateReducer
import app.banner.BannerEffect
import app.designsystem.AppTheme
import app.designsystem.AuthInfoCompanion
import app.di.HashHelper
import app.dispatch.DispatchDelegate
import app.dispatch2.DispatchingFunction
import app.text2.ButtonUiConfig
import app.ui.components.ListItemModel
import app.ui.components.ListItemRow
import app.ui.components.ResourceIcon
import app.ui.components.SpacingGroups
import app.ui.components.TopBar
import app.ui.components.TopBarAction
import app.ui.components.fillFraction
import app.ui.content.ComposableSlotAdapter
import app.ui.content2.ContentLambda
import app.ui.content.ContentLambda2
import app.ui.scope.ComposeScopeLambda

/**
 * State kept between recompositions lives in the composer passed to each function, not in this
 * object.
 */
object ComposeScreens {

    /**
     * Untracked composable lambda created once with the object and used as the Surface content of
     * horizontalDivider; loadingLambda below plays the same role for hairlineDivider.
     */
    val contentLambda: ComposableLambda = composableLambdaInstance(
        1329949622,
        false,
        ComposableSlotAdapter(22),
    )

    val loadingLambda: ComposableLambda = composableLambdaInstance(
        -652197354,
        false,
        ComposableSlotAdapter(23),
    )

    /**
     * Shows content inside a fade-in/fade-out AnimatedVisibility and consumes back presses
     * meanwhile. The visible flag is reset to true on every pass that evaluates defaults, so the
     * passed value survives only when defaults are skipped, and that resolved value is what the
     * restart block captures.
     */
    fun animatedVisibility(visible: Boolean, authInfo: AuthInfoCompanion, content: ComposableLambda, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1606188348)
        // Each parameter owns a three-bit slot in the mask: 32 marks authInfo as changed and 16 as
        // unchanged, while 6 and 0x180 fix the first and third slots as static. Example: changed =
        // 0 with authInfo unchanged gives 0x196.
        val i2 = changed or 6 or (if (composer.changedInstance(authInfo)) 32 else 16) or 0x180
        var visibleValue = visible
        // The body is skipped only when the force bit (bit 0) is clear and every slot under 0x493
        // reports unchanged, so the masked value equals 0x492; for the 0x196 example the masked
        // value is 0x92 because the fourth slot's bit 10 is unset, so the body runs.
        if (composer.shouldExecute((i2 and 0x493) != 1170, i2 and 1)) {
            composer.startDefaults()
            // When bit 0 is set and the composer does not report defaults invalid, the default
            // section is skipped and the current value is kept.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
            } else {
                visibleValue = true
            }
            composer.endDefaults()
            // The back callback is remembered on first composition and reused afterwards, so
            // BackHandler receives the same instance on every pass.
            var onBack = composer.rememberedValue()
            if (onBack === Composer.Empty) {
                onBack = StateReducer(15)
                composer.updateRememberedValue(onBack)
            }
            // Consumes the back press while this screen is shown.
            BackHandler(true, onBack as () -> Unit, composer, 6, 0)

            // Both branches open a replace group under distinct keys so the composer keeps the
            // slot layouts of the shown and hidden states apart; the hidden branch emits nothing.
            if (visibleValue) {
                composer.startReplaceGroup(273922405)
                // AnimatedVisibility receives a constant true rather than a flag, and its content
                // is a remembered block wrapping authInfo and content.
                AnimatedVisibility(true, null, fadeIn(), fadeOut(), null, rememberComposableLambda(-1527063177, true, ContentBlock(0, authInfo, content), composer), composer, 200070, 18)
            } else {
                composer.startReplaceGroup(272757022)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        // endRestartGroup returns a scope only when the body read state that can invalidate it;
        // the block registered here reruns the function with the resolved visible flag and the
        // original changed bits.
        val composerScopeImpl = composer.endRestartGroup()
        if (composerScopeImpl != null) {
            composerScopeImpl.updateScope(RecomposeBlock(visibleValue, authInfo, content, changed, 1))
        }
    }

    /**
     * Centres content in a full-width box and, while the indicator's visibility flow holds true,
     * layers a hairlineDivider over it sized to the box. The modifier parameter is not applied;
     * the box uses Modifier.fillMaxWidth().
     */
    fun progressOverlay(
        modifier: Modifier,
        progressIndicator: BannerEffect,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-286661389)
        var modifierValue = modifier
        var i2 = changed or 6
        if ((changed and 0x30) == 0) {
            // The indicator slot is filled only when the caller left it unknown; bit 0x40 of
            // changed selects an identity check instead of an equality check.
            val indicatorChanged = if ((changed and 0x40) == 0) composer.changed(progressIndicator) else composer.changedInstance(progressIndicator)
            i2 = i2 or (if (indicatorChanged) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            // Content is compared by instance: 256 marks it changed, 128 unchanged.
            i2 = i2 or (if (composer.changedInstance(content)) 256 else 128)
        }
        // Skip test over the force bit and three slots: a masked value of 146 (0x92) means every
        // slot reported unchanged.
        if (composer.shouldExecute((i2 and 0x93) != 146, i2 and 1)) {
            modifierValue = Modifier
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val i3 = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(Modifier.fillMaxWidth())
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // On first insertion a fresh node is created; on later passes the existing node is
            // reused and the Updater calls below write only values that differ.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written on insertion, or when the remembered hash differs
            // from the current one, avoiding a write on every pass.
            if (composer.inserting || composer.rememberedValue() != i3) {
                HashHelper.applyCompositeKeyHash(i3, composer, i3, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val boxScope = BoxScopeInstance
            // Content's slot is shifted from bits 7-9 down to bits 1-3, so the lambda sees its own
            // change state as its first parameter.
            content.invoke(composer, (i2 shr 6) and 0xe)
            // The flow is collected into state starting at false, so the overlay stays hidden
            // until the first emission, and each new value recomposes this scope.
            if (progressIndicator.visibleFlow().collectAsState(false, null, composer, 48, 2).value) {
                composer.startReplaceGroup(123751572)
                // Composed after content inside the box, so it is drawn on top; changed1 = 2 makes
                // hairlineDivider take its colour from the theme, so the Color argument here is
                // not used.
                hairlineDivider(fillFraction(boxScope.matchParentSize(Modifier), 0.8f), Color(0UL), composer, 0, 2)
            } else {
                composer.startReplaceGroup(121760597)
            }
            composer.endReplaceGroup()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        val composerScopeImpl = composer.endRestartGroup()
        if (composerScopeImpl != null) {
            // The restart block keeps the resolved modifier, which is Modifier on an executed pass
            // and the caller's value on a skipped one.
            composerScopeImpl.updateScope(
                ComposeScopeLambda(
                    changed,
                    2,
                    modifierValue,
                    progressIndicator,
                    content,
                )
            )
        }
    }

    /**
     * Full-size top-start box whose first child is a full-width row holding a clickable icon at
     * its end, with optional content composed after it. The row's zIndex of 1 keeps the icon above
     * content that overlaps it.
     */
    fun clickableCard(
        visible: Boolean,
        onClick: Function0<Unit>,
        content: ComposableLambda?,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(1883257906)
        // Only onClick is checked against the composer here; the visible and content slots come
        // from the caller's bits, and 6 fixes the first slot as static.
        val i2 = changed or 6 or (if (composer.changedInstance(onClick)) 32 else 16)
        var visibleValue = visible
        if (composer.shouldExecute((i2 and 0x93) != 146, i2 and 1)) {
            val outerPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val outerKeyHash = composer.compoundKeyHash
            val outerLocalMap = composer.currentCompositionLocalMap
            val outerModifier = composer.materializeModifier(Modifier.fillMaxSize())
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(outerLocalMap, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                HashHelper.applyCompositeKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(outerModifier, setModifier)
            composer.startReplaceGroup(-1191680590)
            // Row above the content holding the close icon at its end.
            val innerBoxModifier = Modifier.fillMaxWidth().zIndex(1.0f)
            val innerPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
            val innerKeyHash = composer.compoundKeyHash
            val innerLocalMap = composer.currentCompositionLocalMap
            val innerModifier = composer.materializeModifier(innerBoxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                HashHelper.applyCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(innerModifier, setModifier)
            val iconModifier = Modifier.zIndex(1.0f)
                .padding(AppTheme.dimens(composer).spacing.medium)
                .size(AppTheme.dimens(composer).size.icon)
            // True when onClick's slot (bits 4-6) reports changed, value 32; with 16 (unchanged)
            // or 48 (static) the earlier action is reused. Example: a new onClick lambda sets 32,
            // so InvokeAction is rebuilt around it.
            val onClickChanged = (i2 and 0x70) == 32
            var onClickAction = composer.rememberedValue()
            if (onClickChanged || onClickAction === Composer.Empty) {
                onClickAction = InvokeAction(2, onClick)
                composer.updateRememberedValue(onClickAction)
            }
            // Icon padding and size come from the theme dimensions, and clicks go through the
            // remembered action rather than calling onClick directly.
            ResourceIcon(iconModifier.clickable(onClick = onClickAction as () -> Unit), 0L, 2131231097, composer, 0, 2)
            composer.endNode()
            composer.endReplaceGroup()
            // Null content still opens and closes a replace group under its own key, so the slot
            // table stays consistent between the two cases.
            if (content == null) {
                composer.startReplaceGroup(-1191085887)
            } else {
                composer.startReplaceGroup(1485598528)
                content.invoke(composer, 6)
            }
            composer.endReplaceGroup()
            composer.endNode()
            // After any executed pass the restart block receives true for visible, whatever was
            // passed in.
            visibleValue = true
        } else {
            composer.skipToGroupEnd()
        }
        val composerScopeImpl = composer.endRestartGroup()
        if (composerScopeImpl != null) {
            composerScopeImpl.updateScope(RecomposeBlock(visibleValue, onClick, content, changed, 0))
        }
    }

    /**
     * Builds a dialog through ButtonUiConfig.Dialog, passing one remembered block holding
     * onDismiss, title and content and another wrapping buttons; the visible parameter is not read
     * by the body.
     */
    fun titledDialog(
        title: String,
        visible: Boolean,
        onDismiss: Function0<Unit>,
        content: ComposableLambda?,
        buttons: ComposableLambda,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        composer.startRestartGroup(1563340969)
        var i2 = changed or 0x30 or (if (composer.changedInstance(onDismiss)) 256 else 128)
        // Bit 8 of changed1 marks content as defaulted; its slot is then fixed as static (0xc00)
        // and content becomes null in the body.
        val i3 = changed1 and 8
        var contentValue = content
        if (i3 != 0) {
            i2 = i2 or 0xc00
        } else if ((changed and 0xc00) == 0) {
            i2 = i2 or (if (composer.changedInstance(content)) 2048 else 1024)
        }
        var visibleValue = visible
        // Five slots lie under 0x2493; the body is skipped only when the masked value is 0x2492,
        // meaning no force bit and every slot unchanged.
        if (composer.shouldExecute((i2 and 0x2493) != 9362, i2 and 1)) {
            if (i3 != 0) {
                contentValue = null
            }
            ButtonUiConfig.Dialog(null, rememberComposableLambda(-1903647185, true, ContentLambda(onDismiss, title, contentValue, 2), composer), null, null, null, 0, 0L, 0L, null, rememberComposableLambda(1516391738, true, ContentLambda2(buttons, 3), composer), composer, 805306416, 509)
            visibleValue = true
        } else {
            composer.skipToGroupEnd()
        }
        val composerScopeImpl = composer.endRestartGroup()
        if (composerScopeImpl != null) {
            // The restart block gets the resolved content along with both bit sets exactly as
            // received.
            composerScopeImpl.updateScope(TitledDialogBlock(title, visibleValue, onDismiss, contentValue, buttons, changed, changed1))
        }
    }

    /**
     * Column on a themed, rounded card background that composes a header lambda and then, for each
     * pair, a spacer and a ListItemRow wired to the pair's function. The modifier parameter is
     * replaced by Modifier on executed passes.
     */
    fun itemList(
        modifier: Modifier,
        content: Function2<Composer, Int, Unit>,
        items: List<Pair<ListItemModel, () -> Unit>>,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1569547885)
        val modifierValue: Modifier
        // Items are compared by instance, so a new list with equal contents still counts as
        // changed.
        val i2 = changed or 6 or (if (composer.changedInstance(items)) 256 else 128)
        if (composer.shouldExecute((i2 and 0x93) != 146, i2 and 1)) {
            modifierValue = Modifier
            val columnModifier = Modifier.wrapContentHeight()
                .then(Modifier.fillMaxWidth())
                .background(
                    composer.consume(AppTheme.LocalColors).background,
                    RoundedCornerShape(AppTheme.dimens(composer).radius.card)
                )
                .padding(AppTheme.dimens(composer).spacing.large)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val i3 = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(columnModifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != i3) {
                HashHelper.applyCompositeKeyHash(i3, composer, i3, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // Header content is always composed before the first item, with its slot passed as 6
            // (static).
            content.invoke(composer, 6)
            composer.startReplaceGroup(-324312588)
            items.forEachIndexed { index, item ->
                // The first item gets a larger gap than the ones after it.
                val spacing = if (index > 0) {
                    SpacingGroups.spacing(composer, -1576920245, composer).small
                } else {
                    SpacingGroups.spacing(composer, -1576919447, composer).large
                }
                composer.endReplaceGroup()
                // Each row is preceded by its spacer, so the large gap falls between the header
                // and the first row.
                Spacer(Modifier.height(spacing), composer, 0)
                // Only the model and the pair's click function carry data; the other row arguments
                // are passed as null, zero or false.
                ListItemRow(item.first, null, null, 0.0f, false, 0.0f, 0.0f, null, item.second, composer, 0, 510)
            }
            composer.endReplaceGroup()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
            // On a skipped pass the caller's modifier is kept for the restart block.
            modifierValue = modifier
        }
        val composerScopeImpl = composer.endRestartGroup()
        if (composerScopeImpl != null) {
            composerScopeImpl.updateScope(ContentLambda(changed, 3, modifierValue, content, items))
        }
    }

    /**
     * Fills its modifier's bounds with a Surface in the given colour. Bit 2 of changed1 marks
     * color as defaulted, so the theme background is used instead; bit 1 marks the modifier as
     * defaulted, replacing it with Modifier.
     */
    fun horizontalDivider(modifier: Modifier, color: Color, composer: Composer, changed: Int, changed1: Int) {
        composer.startRestartGroup(328153969)
        val i2 = changed1 and 1
        var i3: Int
        var modifierValue = modifier
        var colorValue = color
        if (i2 != 0) {
            i3 = changed or 6
        } else {
            i3 = changed or (if (composer.changed(modifier)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            // Colour is compared by its packed long value; when color is defaulted, the check is
            // skipped and the slot reads unchanged (16).
            val i5 = if ((changed1 and 2) == 0 && composer.changed(color.value.toLong())) 32 else 16
            i3 = i3 or i5
        }
        if (composer.shouldExecute((i3 and 0x13) != 18, i3 and 1)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                // A defaulted colour's slot is cleared to unknown so the Surface below compares
                // the value itself instead of trusting a stale unchanged mark.
                if ((changed1 and 2) != 0) {
                    i3 = i3 and 0x70.inv()
                }
            } else {
                if (i2 != 0) {
                    modifierValue = Modifier
                }
                if ((changed1 and 2) != 0) {
                    colorValue = composer.consume(AppTheme.LocalColors).background
                    i3 = i3 and 0x70.inv()
                }
            }
            composer.endDefaults()
            // (i3 shl 3) and 0x380 moves the colour's slot from bits 4-6 to bits 7-9, the callee's
            // third slot, matching colorValue's position in the call.
            Surface(modifierValue.fillMaxSize(), null, colorValue, Color(0UL), 0.0f, 0.0f, contentLambda, composer, (i3 shl 3) and 0x380 or 0xc00000, 122)
        } else {
            composer.skipToGroupEnd()
        }
        val composerScopeImpl = composer.endRestartGroup()
        if (composerScopeImpl != null) {
            // ModifierBlock is shared with hairlineDivider; the two calls differ only by the
            // trailing 0 or 1.
            composerScopeImpl.updateScope(ModifierBlock(modifierValue, colorValue, changed, changed1, 0))
        }
    }

    /**
     * Same defaulting and skip logic as horizontalDivider; only the Surface content
     * (loadingLambda) and the restart block's trailing number differ.
     */
    fun hairlineDivider(modifier: Modifier, color: Color, composer: Composer, changed: Int, changed1: Int) {
        composer.startRestartGroup(-1070220207)
        val i5 = changed1 and 1
        var i2: Int
        var modifierValue = modifier
        var colorValue = color
        if (i5 != 0) {
            i2 = changed or 6
        } else {
            i2 = changed or (if (composer.changed(modifier)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            val i8 = if ((changed1 and 2) == 0 && composer.changed(color.value.toLong())) 32 else 16
            i2 = i2 or i8
        }
        if (composer.shouldExecute((i2 and 0x13) != 18, i2 and 1)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                if ((changed1 and 2) != 0) {
                    i2 = i2 and 0x70.inv()
                }
            } else {
                if (i5 != 0) {
                    modifierValue = Modifier
                }
                if ((changed1 and 2) != 0) {
                    colorValue = composer.consume(AppTheme.LocalColors).background
                    i2 = i2 and 0x70.inv()
                }
            }
            composer.endDefaults()
            Surface(modifierValue.fillMaxSize(), null, colorValue, Color(0UL), 0.0f, 0.0f, loadingLambda, composer, (i2 shl 3) and 0x380 or 0xc00000, 122)
        } else {
            composer.skipToGroupEnd()
        }
        val composerScopeImpl = composer.endRestartGroup()
        if (composerScopeImpl != null) {
            composerScopeImpl.updateScope(ModifierBlock(modifierValue, colorValue, changed, changed1, 1))
        }
    }

    /**
     * Column with a themed top bar, a one-dp divider and an AndroidView hosting the given WebView
     * at full size. onLoad goes to the top bar action and onError into the bar's content block;
     * the onMessage parameter is not read in the body, which uses a remembered handler instead.
     */
    fun webViewContainer(
        view: WebView,
        modifier: Modifier,
        onLoad: () -> Unit,
        onError: () -> Unit,
        onClose: () -> Unit,
        onMessage: (Any?) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-545269788)
        // Five parameters are checked against the composer; 0x30000 fixes onMessage's slot (bits
        // 16-18) as static, so it never triggers a rerun.
        val i3 = changed or
                (if (composer.changedInstance(view)) 4 else 2) or
                (if (composer.changed(modifier)) 32 else 16) or
                (if (composer.changedInstance(onLoad)) 256 else 128) or
                (if (composer.changedInstance(onError)) 2048 else 1024) or
                (if (composer.changedInstance(onClose)) 16384 else 8192) or
                0x30000
        val onMessageValue: (Any?) -> Unit
        // Six slots lie under 0x12493; skipping requires the masked value to equal 0x12492.
        if (composer.shouldExecute((i3 and 0x12493) != 74898, i3 and 1)) {
            val empty = Composer.Empty
            // The message handler is created once and kept for the life of this composition; a new
            // onMessage argument does not replace it.
            var remembered = composer.rememberedValue()
            if (remembered === empty) {
                remembered = DispatchingFunction(28)
                composer.updateRememberedValue(remembered)
            }
            val messageHandler = remembered as (Any?) -> Unit
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            // Unlike the other functions here, this one applies the caller's modifier to the
            // column.
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                HashHelper.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            val localColors = AppTheme.LocalColors
            val background = composer.consume(localColors).background
            val shape = RectangleShape
            TopBar(
                Modifier.background(background, shape),
                TopBarAction(composer.consume(localColors).iconTint, composer.consume(localColors).iconBackground, onLoad),
                0.0f,
                null,
                rememberComposableLambda(-299593018, true, EventActionLambda(onError, 2, 0.toByte()), composer),
                composer,
                24576,
                12
            )
            // A 1 dp full-width line in the theme's divider colour separates the bar from the
            // page.
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(composer.consume(localColors).divider, shape), composer, 0)

            // The factory is rebuilt when the WebView instance changes or onClose's slot (bits
            // 13-15) reports changed. Example: the same view with a new onClose lambda gives
            // 0x4000 there, so DispatchDelegate is recreated.
            val invalid = composer.changedInstance(view) or ((i3 and 0xe000) == 16384)
            var viewFactory = composer.rememberedValue()
            if (invalid || viewFactory === empty) {
                viewFactory = DispatchDelegate(2, view, onClose)
                composer.updateRememberedValue(viewFactory)
            }
            // The update lambda is remembered once around the handler; since the handler never
            // changes, AndroidView receives the same update instance on every pass.
            var update = composer.rememberedValue()
            if (update === empty) {
                update = ActionBlock(0, messageHandler)
                composer.updateRememberedValue(update)
            }
            onMessageValue = messageHandler
            // AndroidView calls the factory when it first creates its view and runs the update
            // lambda on later recompositions.
            AndroidView(viewFactory as (Context) -> WebView, Modifier.fillMaxSize(), update as (WebView) -> Unit, composer, 48, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
            // On a skipped pass the caller's onMessage goes to the restart block; on an executed
            // pass the remembered handler does.
            onMessageValue = onMessage
        }
        val composerScopeImpl = composer.endRestartGroup()
        if (composerScopeImpl != null) {
            composerScopeImpl.updateScope(WebViewBlock(view, modifier, onLoad, onError, onClose, onMessageValue, changed, 0))
        }
    }
}
