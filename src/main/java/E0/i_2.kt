/*
 * Runs one of two composable bodies chosen by lambdaId, reading six captured fields by cast. Case
 * 0 composes a single child of an animated transition. It takes enter and exit transitions from
 * transitionSpec applied to rootScope, keeps per-child data recording whether stateForContent is
 * the transition's target, and passes these with content built from h_2 case 0 to
 * AnimatedEnterExitImpl. Any other id shows LinkDialog with confirm, dismiss and dismiss-request
 * actions built from opener, the labels and uri. Remembered slots are read in a fixed order within
 * each case.
 */
package E0

import androidx.compose.animation.core.Transition
import android.net.Uri
import callbacks.CallbackAction
import dialogs.LinkDialog
import links.ConfirmAction
import links.DismissAction
import links.LinkOpener
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.layout
import androidx.compose.animation.AnimatedEnterExitImpl

/** Several lambda bodies bundled in one class; [lambdaId] selects the body that runs. */
class i_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val lambdaId: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Both cases return Unit. Fields are cast according to lambdaId, so a mismatch fails with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (lambdaId) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // With changed = 2, shouldExecute is false and the body may skip. With changed =
                // 3, bit 1 forces execution.
                val shouldExecute = (changed and 3) != 2
                val force = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldExecute, force)) {
                    var remembered = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    val transitionSpec = third as Function1<Any?, Any?>
                    val rootScope = fourth as s_2
                    // No key is checked, so transitionSpec is applied once per slot, and later
                    // changes to transitionSpec or rootScope do not alter enter.
                    if (remembered === empty) {
                        remembered = transitionSpec.invoke(rootScope) as G_2
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val contentTransform = remembered as G_2
                    val transition = first as Transition
                    val currentState = transition.f().c()
                    val stateForContent = second
                    // The key is the boolean result, so exit is recomputed only when "current
                    // state equals stateForContent" flips.
                    val currentChanged = composerImpl.changed(currentState == stateForContent)
                    var rememberedExit = composerImpl.rememberedValue()
                    if (currentChanged || rememberedExit === empty) {
                        // If the current state equals stateForContent, exit is Y_2.b. Otherwise
                        // transitionSpec is called again and its b is used.
                        rememberedExit = if (transition.f().c() == stateForContent) {
                            Y_2.b
                        } else {
                            (transitionSpec.invoke(rootScope) as G_2).b
                        }
                        composerImpl.updateRememberedValue(rememberedExit)
                    }
                    val exit = rememberedExit as Y_2
                    var rememberedChildData = composerImpl.rememberedValue()
                    val targetState = transition.d
                    if (rememberedChildData === empty) {
                        rememberedChildData = o_2(stateForContent == targetState.value)
                        composerImpl.updateRememberedValue(rememberedChildData)
                    }
                    val childData = rememberedChildData as o_2
                    val enter = contentTransform.a
                    val baseModifier = Modifier
                    val transformChanged = composerImpl.changedInstance(contentTransform)
                    var measure = composerImpl.rememberedValue()
                    if (transformChanged || measure === empty) {
                        // The measure block is rebuilt only when the contentTransform instance
                        // changes, and that instance is remembered without keys.
                        measure = c_2(contentTransform, 0)
                        composerImpl.updateRememberedValue(measure)
                    }
                    val layoutModifier =
                        baseModifier.layout(measure as Function3<Any?, Any?, Any?, Any?>)
                    val isTarget = stateForContent == targetState.value
                    childData.a.value = isTarget
                    val contentModifier = layoutModifier.then(childData)
                    val stateChanged = composerImpl.changedInstance(stateForContent)
                    var rememberedVisible = composerImpl.rememberedValue()
                    if (stateChanged || rememberedVisible === empty) {
                        // The visibility function is rebuilt when the stateForContent instance
                        // changes.
                        rememberedVisible = d_2(stateForContent, 0)
                        composerImpl.updateRememberedValue(rememberedVisible)
                    }
                    val visible = rememberedVisible as Function1<Any?, Any?>
                    val exitChanged = composerImpl.changed(exit)
                    var rememberedDispose = composerImpl.rememberedValue()
                    if (exitChanged || rememberedDispose === empty) {
                        // The dispose callback is rebuilt when exit changes.
                        rememberedDispose = e_2(exit, 0)
                        composerImpl.updateRememberedValue(rememberedDispose)
                    }
                    val shouldDispose = rememberedDispose as Function2<Any?, Any?, Any?>
                    // Field order matches h_2 case 0's casts: first is the list, second is the
                    // state, third is rootScope and fourth is the content.
                    val content = rememberComposableLambda(-616195562, true, h_2(fifth as androidx.compose.runtime.snapshots.SnapshotStateList, stateForContent, rootScope, sixth as ComposableLambda, 0), composerImpl, 54)
                    AnimatedEnterExitImpl(
                        first as Transition, visible, contentModifier, enter, exit, shouldDispose, content,
                        composerImpl, 12582912,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                // Skips when the masked changed value is 2 and the composer allows skipping.
                if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val opener = fifth as LinkOpener
                    val confirmLabel = third as String
                    val uri = sixth as Uri
                    // The confirm and dismiss actions share opener and uri and are recreated on
                    // every composition, since they are not remembered.
                    val onConfirm = ConfirmAction(opener, confirmLabel, uri)
                    val dismissLabel = fourth as String
                    val onDismiss = DismissAction(opener, dismissLabel, uri)
                    val title = first as String
                    // The dismiss-request action is built from title with id 4.
                    val onDismissRequest = CallbackAction(4, opener, title)
                    LinkDialog.show(
                        title, second as String, confirmLabel, onConfirm, dismissLabel, onDismiss,
                        onDismissRequest, composer, 0,
                    )
                }
                return Unit
            }
        }
    }
}
