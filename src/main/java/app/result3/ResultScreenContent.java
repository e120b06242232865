/*
 * A composable lambda whose behavior is chosen by index. Index 0 wraps the screen in ValvotraTheme
 * and nests an index 1 instance as its remembered content. Index 1 reads the fragment's result
 * config and shows the popup screen when popup components are set, otherwise the dialog screen
 * when dialog components are set. When neither is set, it logs an error and draws nothing.
 */
package app.result3;

import app.designsystem.ValvotraTheme;
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;
import androidx.compose.runtime.Composer;

public final class ResultScreenContent implements Function2 {
    public final int index;
    public final RedesignResultFragment fragment;

    public ResultScreenContent(RedesignResultFragment redesignResultFragment, int index) {
        this.index = index;
        this.fragment = redesignResultFragment;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.index;
        Composer composeContext = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i10) {
            case 0:
                // (intValue & 3) != 2 means the inputs may have changed. For example, flags of 2
                // with bit 0 clear let the composer skip this group.
                if ((composeContext).shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The remembered composable lambda keeps one index 1 instance across
                    // recompositions instead of building a new one on each pass.
                    ValvotraTheme.INSTANCE.ThemeContent(null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(906810328, true, new ResultScreenContent(this.fragment, 1), composeContext, 54), composeContext, 48, 1);
                } else {
                    (composeContext).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((composeContext).shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RedesignResultFragment redesignResultFragment = this.fragment;
                    RedesignResultScreenComponents screenComponents = redesignResultFragment.getResultConfig().getResultScreenComponents();
                    // Popup components take priority. When both popup and dialog components are
                    // set, only the popup screen appears.
                    if (screenComponents.getPopupResultScreenComponents() != null) {
                        Composer composer = composeContext;
                        composer.startReplaceGroup(-433629547);
                        DialogResultScreenKt.PopupResultScreen(composer, 0);
                        composer.endReplaceGroup();
                    } else if (screenComponents.getDialogResultScreenComponents() != null) {
                        Composer composer2 = composeContext;
                        composer2.startReplaceGroup(-433625603);
                        // The callback is rebuilt only when the fragment instance changes or
                        // nothing is remembered yet. Recompositions otherwise reuse the same
                        // ResultCallbacks with index 2.
                        boolean i12 = composer2.changedInstance(redesignResultFragment);
                        Object objH = composer2.rememberedValue();
                        if (i12 || objH == Composer.Companion.getEmpty()) {
                            objH = new ResultCallbacks(redesignResultFragment, 2);
                            composer2.updateRememberedValue(objH);
                        }
                        DialogResultScreenKt.DialogResultScreen((Function1) objH, null, composer2, 0);
                        composer2.endReplaceGroup();
                    } else {
                        Composer composer3 = composeContext;
                        // An empty replace group is still opened and closed in this branch, so
                        // each branch leaves one group in the composition.
                        composer3.startReplaceGroup(-557229264);
                        composer3.endReplaceGroup();
                        Timber.Forest.e("Cannot correct display result, screen components are null. " + redesignResultFragment.getResultConfig() + "Use RedesignResultConfigBuilder for fix it");
                    }
                } else {
                    (composeContext).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
