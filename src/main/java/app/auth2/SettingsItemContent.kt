/*
 * Draws one entry of a lazy settings list for API environments, with the entry fixed once by
 * caseIndex. Most cases show a text input holding one URL read from the Environment in
 * stateHolder. Cases 3, 4 and 5 emit a row made of a label and a toggle. Each call receives the
 * item scope, the Composer and an Int of flags, and either draws the entry or skips to the end of
 * its group when the Composer reports nothing to redo. Changes go back through a StateUpdater
 * built around the same stateHolder and kept in a Composer slot. A new updater is made only on the
 * first composition or when the holder instance changes.
 */
package app.auth2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope

import app.expandable.StateUpdater
import checks.Requirements
import kotlin.Unit
import app.environment.CartMode
import app.environment.Environment
import environment.EnvironmentType
import helpers.LayoutHelpers
import inputs.TextFields
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.text.TextStyle
import theme.AppTheme
import theme.AppTypography
import app.designsystem.DimensHolder
import app.profile.ui.OffsetUtils
import ui.Alignments
import urls.EnvironmentUrls
import widgets.value
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.res.stringResource

/**
 * Content of one item in the API environment settings list; [caseIndex] selects which item is drawn.
 */
class SettingsItemContent(@JvmField val stateHolder: MutableState<*>, @JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Renders one settings item per call. scope, context and flags must be the LazyItemScope scope, the
     * Composer and a boxed Int, or the casts below throw ClassCastException.
     */
    override fun invoke(scope: Any?, context: Any?, flags: Any?): Any? {
        // caseIndex is a constructor val, so one instance always takes the same branch. Cases 0 to
        // 2 and 6 to 11, plus the else branch, are URL text inputs. Cases 3 to 5 are
        // label-and-toggle rows. A branch draws nothing the others need, so the branches can be
        // changed one at a time.
        when (caseIndex) {
            0 -> {
                val boxScope = scope as LazyItemScope
                val columnScope = context as Composer
                // flags must be a boxed Int. A null or any other type fails this cast before
                // anything is drawn.
                val intValue = flags as Int
                // Worked example: flags 16 gives 16 and 17 = 16, so dirty is false. Flags 0 gives
                // 0, and flags 17 gives 17, so both of those make dirty true. Only a value with
                // bit 16 set and bit 1 clear yields false.
                val dirty = (intValue and 17) != 16
                // forceBit keeps only the lowest bit of flags, so it is 0 or 1 and goes to
                // shouldExecute along with the dirty test.
                val forceBit = intValue and 1
                // The body runs only when shouldExecute returns true for these two inputs.
                // Otherwise the else branch keeps what the last composition emitted.
                if (columnScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    // Both the top and the end padding come from the theme dimens read through
                    // this same composer, so the field spacing follows the current theme and not
                    // fixed values.
                    val modifier = baseModifier.padding(top = AppTheme.getCurrentDimens(columnScope).spacing().top, end = AppTheme.getCurrentDimens(columnScope).spacing().end)
                    // stateHolder.value must be an Environment here. A null or any other type
                    // fails the cast. Reading the value during composition makes this item depend
                    // on it.
                    val componentEnvironment = (stateHolder.value as Environment).gwSiteApiUrl
                    // The title is resolved through the composer so it follows the current
                    // resource configuration.
                    val stringResource = stringResource(columnScope, R.string.api_gw_site_title)
                    // afterType is true only when the Environment type is CUSTOM. Every text-input
                    // case computes it the same way, so all fields switch together when the type
                    // changes.
                    val afterType = (stateHolder.value as Environment).type == EnvironmentType.CUSTOM
                    // changed must run before rememberedValue, and in the same order on every
                    // pass. Each call takes the next slot, and a different order on a later pass
                    // would read the wrong slot.
                    val changed = columnScope.changed(stateHolder)
                    var callback = columnScope.rememberedValue()
                    // Worked example: on the first composition rememberedValue returns
                    // Composer.Empty, so an updater is built and stored. On later passes with the
                    // same holder, changed is false and the stored updater is reused, so the text
                    // input gets the same callback instance.
                    if (changed || callback === Composer.Empty) {
                        // Each case builds StateUpdater with its own second argument, and no two
                        // cases use the same number. Copying a case without changing it would give
                        // two items the same updater behavior.
                        callback = StateUpdater(stateHolder, 17)
                        columnScope.updateRememberedValue(callback)
                    }
                    // The remembered slot is cast to Function1<Any?, Unit>. Anything else stored in that
                    // slot would fail here.
                    TextFields.textInput(
                        modifier,
                        componentEnvironment,
                        callback as Function1<Any?, Unit>,
                        stringResource,
                        afterType,
                        false,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        0L,
                        null,
                        false,
                        null,
                        0,
                        5,
                        7,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        null,
                        columnScope,
                        0,
                        806879232,
                        6,
                        2145845216,
                    )
                } else {
                    // Leaves the group's slots and nodes as the previous composition wrote them,
                    // so the skipped item still shows its last content.
                    columnScope.skipToGroupEnd()
                }
                // Every branch returns Unit. The Any? result type is only there to satisfy
                // Function3.
                return Unit
            }

            // Same flow as case 0, but it shows the PCI DSS API URL field of the Environment.
            1 -> {
                val boxScope = scope as LazyItemScope
                val columnScope = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    val modifier = baseModifier.padding(top = AppTheme.getCurrentDimens(columnScope).spacing().top, end = AppTheme.getCurrentDimens(columnScope).spacing().end)
                    // pciDssApiUrl is read fresh on each run, so a new Environment in the holder
                    // shows its own value.
                    val componentEnvironment = (stateHolder.value as Environment).pciDssApiUrl
                    val stringResource = stringResource(columnScope, R.string.api_pcidss_title)
                    val afterType = (stateHolder.value as Environment).type == EnvironmentType.CUSTOM
                    val changed = columnScope.changed(stateHolder)
                    var callback = columnScope.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // Number 12 is specific to this item's updater.
                        callback = StateUpdater(stateHolder, 12)
                        columnScope.updateRememberedValue(callback)
                    }
                    // The arguments match case 0 except for the URL, the title and the updater.
                    // Trailing Ints such as 806879232 and 2145845216 are passed through exactly as
                    // in the other field cases.
                    TextFields.textInput(
                        modifier,
                        componentEnvironment,
                        callback as Function1<Any?, Unit>,
                        stringResource,
                        afterType,
                        false,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        0L,
                        null,
                        false,
                        null,
                        0,
                        5,
                        7,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        null,
                        columnScope,
                        0,
                        806879232,
                        6,
                        2145845216,
                    )
                } else {
                    // Skipping keeps the last drawn PCI DSS field untouched.
                    columnScope.skipToGroupEnd()
                }
                return Unit
            }

            // Case 2 shows mrBinApiUrl with its own title and updater. The rest of the flow
            // follows case 0.
            2 -> {
                val boxScope = scope as LazyItemScope
                val columnScope = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    val modifier = baseModifier.padding(top = AppTheme.getCurrentDimens(columnScope).spacing().top, end = AppTheme.getCurrentDimens(columnScope).spacing().end)
                    // The value comes directly from the Environment field, with no choice by
                    // remote config source.
                    val componentEnvironment = (stateHolder.value as Environment).mrBinApiUrl
                    val stringResource = stringResource(columnScope, R.string.api_mr_bin_title)
                    val afterType = (stateHolder.value as Environment).type == EnvironmentType.CUSTOM
                    val changed = columnScope.changed(stateHolder)
                    var callback = columnScope.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // Number 15 goes to this item's updater.
                        callback = StateUpdater(stateHolder, 15)
                        columnScope.updateRememberedValue(callback)
                    }
                    // The same fixed arguments are used as in the other field cases, including 7
                    // in the slot where cases 6 and 7 pass 6.
                    TextFields.textInput(
                        modifier,
                        componentEnvironment,
                        callback as Function1<Any?, Unit>,
                        stringResource,
                        afterType,
                        false,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        0L,
                        null,
                        false,
                        null,
                        0,
                        5,
                        7,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        null,
                        columnScope,
                        0,
                        806879232,
                        6,
                        2145845216,
                    )
                } else {
                    // The group is skipped as in the other branches.
                    columnScope.skipToGroupEnd()
                }
                return Unit
            }

            // Case 3 builds a full-width row inline: the layout node is opened, a weighted title
            // and a toggle are emitted into it, and the node is closed with end(true). Here the
            // parameters are named the other way around, but the same casts apply.
            3 -> {
                val columnScope = scope as LazyItemScope
                val rowScope = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (rowScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    // The row spans the full width of the list item. The weight on the title
                    // depends on this, because a weighted child shares out the width that is left.
                    val fillModifier = Modifier.fillMaxWidth()
                    val alignment = Alignment.Top
                    // Children are placed from the start edge and aligned to the top of the row.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, alignment, rowScope, 54)
                    // The key hash is read before the node is opened, so it is the hash of this
                    // call site in the composition.
                    val compositeKeyHash = rowScope.compositeKeyHash
                    val localMap = rowScope.currentCompositionLocalMap()
                    // materialize resolves any composed parts of the modifier against this
                    // composer before it is set on the node.
                    val materialized = rowScope.materialize(fillModifier)
                    // Emits the row layout node and applies its policy, locals and modifier.
                    val nodeFactory = ComposeUiNode.Constructor
                    // This must be balanced by the end(true) after the toggle. Everything emitted
                    // between the two becomes a child of this row node.
                    rowScope.startReusableNode()
                    // On the first pass the node is created from ComposeUiNode.Constructor. On
                    // later passes the existing node is taken up again, so the row keeps its
                    // identity.
                    if (rowScope.inserting) {
                        rowScope.createNode(nodeFactory)
                    } else {
                        rowScope.useNode()
                    }
                    // The measure policy is set through Updater, which writes to the node only
                    // when the value differs from the one stored for it.
                    Updater<ComposeUiNode>(rowScope).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    // The resolved composition locals are set on the node so its children read the
                    // same locals as this composer.
                    Updater<ComposeUiNode>(rowScope).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when it differs from the stored
                    // value. This avoids a write on every recomposition.
                    if (rowScope.inserting || rowScope.rememberedValue() != compositeKeyHash) {
                        LayoutHelpers.applyCompositeKeyHash(compositeKeyHash, rowScope, compositeKeyHash, setKeyHash)
                    }
                    // The modifier is applied last, after the policy, the locals and the key hash,
                    // as in the sequence the other rows in this class use.
                    Updater<ComposeUiNode>(rowScope).set(materialized, ComposeUiNode.SetModifier)
                    // The title gets end padding from the theme's labelEnd spacing, which keeps it
                    // apart from the toggle.
                    val paddedModifier = baseModifier.padding(end = AppTheme.getCurrentDimens(rowScope).spacing().labelEnd)
                    // This is the weight rule used by RowScope.weight: a weight that is not
                    // greater than zero is rejected before any element is built.
                    if (!(1.0f > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true makes the title take all the row width left after
                    // the toggle is measured, which pushes the toggle to the end.
                    val weightedModifier = paddedModifier.then(LayoutWeightElement(1.0f, true))
                    // The typography comes from the DimensHolder.dimensCache local and must be an
                    // AppTypography. Any other value provided there throws here.
                    val textStyle: TextStyle =
                        (rowScope.consume(DimensHolder.dimensCache) as AppTypography).rowTitle
                    // The title text and the rowTitle style go to value. The trailing Int 2097132
                    // matches case 4, while case 5 passes 2097133.
                    value(
                        weightedModifier,
                        stringResource(rowScope, R.string.api_title),
                        false,
                        0L,
                        textStyle,
                        null,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        rowScope,
                        0,
                        0,
                        2097132,
                    )
                    // This case reads the holder value as a nullable Boolean. Null passes the
                    // cast, but an Environment or any other non-Boolean throws.
                    val isPermanent = stateHolder.value as Boolean?
                    val changed = rowScope.changed(stateHolder)
                    // The updater lookup follows the same changed-then-remembered slot order as
                    // the field cases.
                    var callback = rowScope.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // Number 18 goes to this row's updater.
                        callback = StateUpdater(stateHolder, 18)
                        rowScope.updateRememberedValue(callback)
                    }
                    // The current flag and the remembered updater are passed to the toggle, which
                    // is the second child of the row.
                    OffsetUtils.toggle(null, isPermanent, callback as Function1<Any?, Unit>, rowScope, 0)
                    // Closes the row node opened by startReusableNode. Without it the composer's
                    // group stack would stay unbalanced for the rest of the list.
                    rowScope.end(true)
                } else {
                    // When the group is skipped, the row node and its children stay as they were.
                    rowScope.skipToGroupEnd()
                }
                return Unit
            }

            // Case 4 is a row like case 3, but with vertical padding on the row itself and with
            // the weight element coming before the end padding. It draws the REST API title and a
            // Boolean toggle.
            4 -> {
                val columnScope = scope as LazyItemScope
                val columnScope2 = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope2.shouldExecute(forceBit, dirty)) {
                    // Vertical theme spacing is added around the full-width row, and this modifier
                    // is the one materialized onto the node.
                    val paddedModifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.getCurrentDimens(columnScope2).spacing().vertical)
                    val alignment = Alignment.Top
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, alignment, columnScope2, 54)
                    val compositeKeyHash = columnScope2.compositeKeyHash
                    val localMap = columnScope2.currentCompositionLocalMap()
                    val materialized = columnScope2.materialize(paddedModifier)
                    // Emits the row layout node and applies its policy, locals and modifier.
                    val nodeFactory = ComposeUiNode.Constructor
                    columnScope2.startReusableNode()
                    if (columnScope2.inserting) {
                        columnScope2.createNode(nodeFactory)
                    } else {
                        columnScope2.useNode()
                    }
                    Updater<ComposeUiNode>(columnScope2).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(columnScope2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (columnScope2.inserting || columnScope2.rememberedValue() != compositeKeyHash) {
                        LayoutHelpers.applyCompositeKeyHash(compositeKeyHash, columnScope2, compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(columnScope2).set(materialized, ComposeUiNode.SetModifier)
                    if (!(1.0f > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    // The modifier chain starts from the weight element and then adds labelEnd end
                    // padding. The title still takes the width that the toggle leaves.
                    val weightedModifier = LayoutWeightElement(1.0f, true).padding(end = AppTheme.getCurrentDimens(columnScope2).spacing().labelEnd)
                    // The rowTitle style is read the same way as in case 3, so both toggle rows
                    // share one title style.
                    val textStyle: TextStyle =
                        (columnScope2.consume(DimensHolder.dimensCache) as AppTypography).rowTitle
                    value(
                        weightedModifier,
                        stringResource(columnScope2, R.string.api_restapi_title),
                        false,
                        0L,
                        textStyle,
                        null,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        columnScope2,
                        0,
                        0,
                        2097132,
                    )
                    // A nullable Boolean is read the same way as in case 3.
                    val isPermanent = stateHolder.value as Boolean?
                    val changed = columnScope2.changed(stateHolder)
                    var callback = columnScope2.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // This row's updater is built with 20.
                        callback = StateUpdater(stateHolder, 20)
                        columnScope2.updateRememberedValue(callback)
                    }
                    // The toggle follows the weighted title inside this row's node.
                    OffsetUtils.toggle(null, isPermanent, callback as Function1<Any?, Unit>, columnScope2, 0)
                    // Balances startReusableNode for this row.
                    columnScope2.end(true)
                } else {
                    // Skipping leaves the REST API row as last composed.
                    columnScope2.skipToGroupEnd()
                }
                return Unit
            }

            // Case 5 is a row that shows the CUSTOM type's codeName and a toggle that is on only
            // when the Environment is CUSTOM. Its vertical alignment comes from
            // Alignments.customRowAlignment.
            5 -> {
                val columnScope = scope as LazyItemScope
                val columnScope2 = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope2.shouldExecute(forceBit, dirty)) {
                    val fillModifier = Modifier.fillMaxWidth()
                    // The alignment is taken from a shared value instead of Alignment.Top, as used
                    // in cases 3 and 4.
                    val alignment = Alignments.customRowAlignment
                    // The row policy is built from that alignment, so changing customRowAlignment
                    // moves both children of this row.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, alignment, columnScope2, 54)
                    val compositeKeyHash = columnScope2.compositeKeyHash
                    val localMap = columnScope2.currentCompositionLocalMap()
                    val materialized = columnScope2.materialize(fillModifier)
                    // Emits the row layout node and applies its policy, locals and modifier.
                    val nodeFactory = ComposeUiNode.Constructor
                    columnScope2.startReusableNode()
                    if (columnScope2.inserting) {
                        columnScope2.createNode(nodeFactory)
                    } else {
                        columnScope2.useNode()
                    }
                    Updater<ComposeUiNode>(columnScope2).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(columnScope2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (columnScope2.inserting || columnScope2.rememberedValue() != compositeKeyHash) {
                        LayoutHelpers.applyCompositeKeyHash(compositeKeyHash, columnScope2, compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(columnScope2).set(materialized, ComposeUiNode.SetModifier)
                    // The same constant is used for the label and for the selection test, so the
                    // two cannot name different types.
                    val customType = EnvironmentType.CUSTOM
                    // No modifier is passed, so the label gets no weight, and the toggle is placed
                    // right after it. The text is the codeName of CUSTOM, not a string resource.
                    value(
                        null,
                        customType.codeName,
                        false,
                        0L,
                        (columnScope2.consume(DimensHolder.dimensCache) as AppTypography).bodyLMedium,
                        null,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        columnScope2,
                        0,
                        0,
                        2097133,
                    )
                    // Worked example: with the type CUSTOM this is true and the toggle shows on.
                    // With any other type it is false. The value is never null even though it is
                    // typed Boolean?.
                    val afterSelect: Boolean? = (stateHolder.value as Environment).type == customType
                    // Here the holder value is cast as Environment, unlike in cases 3 and 4.
                    val changed = columnScope2.changed(stateHolder)
                    var callback = columnScope2.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // The CUSTOM toggle's updater is built with 16.
                        callback = StateUpdater(stateHolder, 16)
                        columnScope2.updateRememberedValue(callback)
                    }
                    // The toggle gets the current selection and the remembered updater.
                    OffsetUtils.toggle(null, afterSelect, callback as Function1<Any?, Unit>, columnScope2, 0)
                    // Closes this row's node and makes the label and the toggle its two children.
                    columnScope2.end(true)
                } else {
                    // When nothing changed, the CUSTOM row is kept as drawn.
                    columnScope2.skipToGroupEnd()
                }
                return Unit
            }

            // Case 6 shows restAPIUrl under the same title resource that case 8 uses.
            6 -> {
                val boxScope = scope as LazyItemScope
                val columnScope = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    val modifier = baseModifier.padding(top = AppTheme.getCurrentDimens(columnScope).spacing().top, end = AppTheme.getCurrentDimens(columnScope).spacing().end)
                    // restAPIUrl is read straight off the Environment.
                    val componentEnvironment = (stateHolder.value as Environment).restAPIUrl
                    val stringResource = stringResource(columnScope, R.string.api_rest_title)
                    val afterType = (stateHolder.value as Environment).type == EnvironmentType.CUSTOM
                    val changed = columnScope.changed(stateHolder)
                    var callback = columnScope.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // This field's updater is built with 9.
                        callback = StateUpdater(stateHolder, 9)
                        columnScope.updateRememberedValue(callback)
                    }
                    // These arguments match the other field cases, except for 6 in place of 7 in
                    // the second of the two small Ints, which case 7 also passes.
                    TextFields.textInput(
                        modifier,
                        componentEnvironment,
                        callback as Function1<Any?, Unit>,
                        stringResource,
                        afterType,
                        false,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        0L,
                        null,
                        false,
                        null,
                        0,
                        5,
                        6,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        null,
                        columnScope,
                        0,
                        806879232,
                        6,
                        2145845216,
                    )
                } else {
                    // Skipping keeps the restAPIUrl field as last drawn.
                    columnScope.skipToGroupEnd()
                }
                return Unit
            }

            // Case 7 shows mellelorUrl under the api_sdkwebim_title resource.
            7 -> {
                val boxScope = scope as LazyItemScope
                val columnScope = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    val modifier = baseModifier.padding(top = AppTheme.getCurrentDimens(columnScope).spacing().top, end = AppTheme.getCurrentDimens(columnScope).spacing().end)
                    // The mellelorUrl field of the current Environment is shown as is.
                    val componentEnvironment = (stateHolder.value as Environment).mellelorUrl
                    val stringResource = stringResource(columnScope, R.string.api_sdkwebim_title)
                    val afterType = (stateHolder.value as Environment).type == EnvironmentType.CUSTOM
                    val changed = columnScope.changed(stateHolder)
                    var callback = columnScope.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // This case builds its updater with 10.
                        callback = StateUpdater(stateHolder, 10)
                        columnScope.updateRememberedValue(callback)
                    }
                    // The same argument list as case 6 is used, including the 6 in the small-Int
                    // position.
                    TextFields.textInput(
                        modifier,
                        componentEnvironment,
                        callback as Function1<Any?, Unit>,
                        stringResource,
                        afterType,
                        false,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        0L,
                        null,
                        false,
                        null,
                        0,
                        5,
                        6,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        null,
                        columnScope,
                        0,
                        806879232,
                        6,
                        2145845216,
                    )
                } else {
                    // The group skip is the same as in the other cases.
                    columnScope.skipToGroupEnd()
                }
                return Unit
            }

            // Case 8 shows envBrc.restUrl under the REST title. It reads envBrc no matter which
            // remote config source is set, unlike cases 9 and 10.
            8 -> {
                val boxScope = scope as LazyItemScope
                val columnScope = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    val modifier = baseModifier.padding(top = AppTheme.getCurrentDimens(columnScope).spacing().top, end = AppTheme.getCurrentDimens(columnScope).spacing().end)
                    // The nested envBrc object is reached through the holder's Environment on
                    // every run.
                    val componentEnvironment = (stateHolder.value as Environment).envBrc.restUrl
                    val stringResource = stringResource(columnScope, R.string.api_rest_title)
                    val afterType = (stateHolder.value as Environment).type == EnvironmentType.CUSTOM
                    val changed = columnScope.changed(stateHolder)
                    var callback = columnScope.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // Number 6 goes to this field's updater.
                        callback = StateUpdater(stateHolder, 6)
                        columnScope.updateRememberedValue(callback)
                    }
                    // These are the standard field arguments, with 7 in the small-Int slot.
                    TextFields.textInput(
                        modifier,
                        componentEnvironment,
                        callback as Function1<Any?, Unit>,
                        stringResource,
                        afterType,
                        false,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        0L,
                        null,
                        false,
                        null,
                        0,
                        5,
                        7,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        null,
                        columnScope,
                        0,
                        806879232,
                        6,
                        2145845216,
                    )
                } else {
                    // When skipped, the envBrc REST field is left untouched.
                    columnScope.skipToGroupEnd()
                }
                return Unit
            }

            // Case 9 shows a runderUrl picked by the Environment's remote config source.
            9 -> {
                val boxScope = scope as LazyItemScope
                val columnScope = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    val modifier = baseModifier.padding(top = AppTheme.getCurrentDimens(columnScope).spacing().top, end = AppTheme.getCurrentDimens(columnScope).spacing().end)
                    val componentEnvironment = stateHolder.value as Environment
                    // Worked example: with remoteConfigSource equal to CartMode.BRC the field
                    // shows envBrc.runderUrl. With any other value, including null if the type
                    // allows it, the field shows envFrc.runderUrl.
                    val componentEnvironment2 =
                        if (componentEnvironment.remoteConfigSource == CartMode.BRC) {
                            componentEnvironment.envBrc.runderUrl
                        } else {
                            componentEnvironment.envFrc.runderUrl
                        }
                    // The title stays the same whichever source supplied the URL.
                    val stringResource = stringResource(columnScope, R.string.api_frc_runder_title)
                    val afterType = (stateHolder.value as Environment).type == EnvironmentType.CUSTOM
                    val changed = columnScope.changed(stateHolder)
                    var callback = columnScope.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // The updater for this field is built with 19.
                        callback = StateUpdater(stateHolder, 19)
                        columnScope.updateRememberedValue(callback)
                    }
                    // The chosen URL is passed in place of a direct field read. The remaining
                    // arguments match the other field cases.
                    TextFields.textInput(
                        modifier,
                        componentEnvironment2,
                        callback as Function1<Any?, Unit>,
                        stringResource,
                        afterType,
                        false,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        0L,
                        null,
                        false,
                        null,
                        0,
                        5,
                        7,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        null,
                        columnScope,
                        0,
                        806879232,
                        6,
                        2145845216,
                    )
                } else {
                    // Skipping keeps the runderUrl field from the last pass.
                    columnScope.skipToGroupEnd()
                }
                return Unit
            }

            // Case 10 picks underUrl from envBrc or envFrc using the same remoteConfigSource test
            // as case 9.
            10 -> {
                val boxScope = scope as LazyItemScope
                val columnScope = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    val modifier = baseModifier.padding(top = AppTheme.getCurrentDimens(columnScope).spacing().top, end = AppTheme.getCurrentDimens(columnScope).spacing().end)
                    val componentEnvironment = stateHolder.value as Environment
                    // Only CartMode.BRC selects envBrc. Every other source reads envFrc.underUrl.
                    val componentEnvironment2 =
                        if (componentEnvironment.remoteConfigSource == CartMode.BRC) {
                            componentEnvironment.envBrc.underUrl
                        } else {
                            componentEnvironment.envFrc.underUrl
                        }
                    val stringResource = stringResource(columnScope, R.string.api_frc_under_title)
                    val afterType = (stateHolder.value as Environment).type == EnvironmentType.CUSTOM
                    val changed = columnScope.changed(stateHolder)
                    var callback = columnScope.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // This item's updater is built with 13.
                        callback = StateUpdater(stateHolder, 13)
                        columnScope.updateRememberedValue(callback)
                    }
                    // The selected underUrl is shown with the standard field arguments.
                    TextFields.textInput(
                        modifier,
                        componentEnvironment2,
                        callback as Function1<Any?, Unit>,
                        stringResource,
                        afterType,
                        false,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        0L,
                        null,
                        false,
                        null,
                        0,
                        5,
                        7,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        null,
                        columnScope,
                        0,
                        806879232,
                        6,
                        2145845216,
                    )
                } else {
                    // When skipped, the underUrl field stays as before.
                    columnScope.skipToGroupEnd()
                }
                return Unit
            }

            // Case 11 shows a CLM page URL that EnvironmentUrls.clmPageUrl computes from the whole
            // Environment, instead of reading a single field.
            11 -> {
                val boxScope = scope as LazyItemScope
                val columnScope = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    val modifier = baseModifier.padding(top = AppTheme.getCurrentDimens(columnScope).spacing().top, end = AppTheme.getCurrentDimens(columnScope).spacing().end)
                    // The helper gets the holder value cast as Environment. A null or any other
                    // type fails that cast before the helper runs.
                    val componentEnvironment =
                        EnvironmentUrls.clmPageUrl(stateHolder.value as Environment)
                    val stringResource = stringResource(columnScope, R.string.api_clm_page_title)
                    val afterType = (stateHolder.value as Environment).type == EnvironmentType.CUSTOM
                    val changed = columnScope.changed(stateHolder)
                    var callback = columnScope.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // This field's updater is built with 8.
                        callback = StateUpdater(stateHolder, 8)
                        columnScope.updateRememberedValue(callback)
                    }
                    // The computed URL is passed with the standard field arguments.
                    TextFields.textInput(
                        modifier,
                        componentEnvironment,
                        callback as Function1<Any?, Unit>,
                        stringResource,
                        afterType,
                        false,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        0L,
                        null,
                        false,
                        null,
                        0,
                        5,
                        7,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        null,
                        columnScope,
                        0,
                        806879232,
                        6,
                        2145845216,
                    )
                } else {
                    // Skipping keeps the CLM page field as last drawn.
                    columnScope.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Any caseIndex that is not 0 to 11, such as 12 or -1, lands here and shows
                // strapiRestApiUrl.
                val boxScope = scope as LazyItemScope
                val columnScope = context as Composer
                val intValue = flags as Int
                val dirty = (intValue and 17) != 16
                val forceBit = intValue and 1
                if (columnScope.shouldExecute(forceBit, dirty)) {
                    val baseModifier = Modifier
                    val modifier = baseModifier.padding(top = AppTheme.getCurrentDimens(columnScope).spacing().top, end = AppTheme.getCurrentDimens(columnScope).spacing().end)
                    // The strapiRestApiUrl field is read directly from the Environment.
                    val componentEnvironment = (stateHolder.value as Environment).strapiRestApiUrl
                    val stringResource = stringResource(columnScope, R.string.api_strapi_title)
                    val afterType = (stateHolder.value as Environment).type == EnvironmentType.CUSTOM
                    val changed = columnScope.changed(stateHolder)
                    var callback = columnScope.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        // The fallback item's updater is built with 7.
                        callback = StateUpdater(stateHolder, 7)
                        columnScope.updateRememberedValue(callback)
                    }
                    // These are the standard field arguments, with the strapi title and the
                    // remembered updater.
                    TextFields.textInput(
                        modifier,
                        componentEnvironment,
                        callback as Function1<Any?, Unit>,
                        stringResource,
                        afterType,
                        false,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        0L,
                        null,
                        false,
                        null,
                        0,
                        5,
                        7,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        null,
                        columnScope,
                        0,
                        806879232,
                        6,
                        2145845216,
                    )
                } else {
                    // When skipped, the strapi field keeps its last composed content.
                    columnScope.skipToGroupEnd()
                }
                // The fallback branch also returns Unit, like every case above it.
                return Unit
            }
        }
    }
}
