/*
 * Composable bodies for the intro fragment, with $r8$classId choosing which body runs. Id 0 wraps
 * the screen in ValvotraTheme.ThemeContent and passes it, as the theme content, a remembered
 * instance of this class built with id 1. Any non-zero id reads the fragment's
 * OnboardingViewModel, collects its state flow as Compose state, and hands the current IntroState
 * plus a remembered onAction reference to IntroScreen. Both branches skip their body when the
 * composer reports nothing to recompute.
 */
package app.intro;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import app.designsystem.ValvotraTheme;
import app.functions.BoundFunctionReference;
import androidx.compose.runtime.SnapshotStateKt;
import steps.IntroState;
import com.valvotra.bnpl.presentation.module.intro.IntroFragment;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.reflect.KFunction;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IntroScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 gives the themed wrapper, and any other value gives the
     * screen body.
     */
    public final int $r8$classId;
    /**
     * Supplies the view model through viewModelLazy, which is read each time the body branch
     * recomposes.
     */
    public final IntroFragment fragment;

    public IntroScreenLambda(IntroFragment introFragment, int i) {
        this.$r8$classId = i;
        this.fragment = introFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer $this$ThemeContent = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean z = true;
                // When the low two bits equal 2, the first shouldExecute argument becomes false,
                // so the composer may skip. For example, flags 6 give 6 & 3 = 2 and z = false,
                // while flags 0 keep z = true.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                if (!($this$ThemeContent.shouldExecute(z, intValue & 1))) {
                    $this$ThemeContent.skipToGroupEnd();
                } else {
                    // The inner content lambda is remembered under a fixed key, so recompositions
                    // reuse the same instance instead of rebuilding it.
                    ValvotraTheme.INSTANCE.ThemeContent(null, (Function2) ComposableLambdaKt.rememberComposableLambda(423856173, true, new IntroScreenLambda(this.fragment, 1), $this$ThemeContent, 54), $this$ThemeContent, 48, 1);
                }
                return Unit.INSTANCE;
            default:
                Composer $this$ThemeContent2 = (Composer) obj;
                int i = (Integer) obj2;
                boolean z2 = true;
                if ((i & 3) == 2) {
                    z2 = false;
                }
                if (!($this$ThemeContent2.shouldExecute(z2, i & 1))) {
                    $this$ThemeContent2.skipToGroupEnd();
                } else {
                    Lazy viewModelLazy = this.fragment.viewModelLazy;
                    // collectAsState subscribes within the composition, so each new state value
                    // triggers recomposition, and getValue reads the latest IntroState.
                    IntroState introState = (IntroState) SnapshotStateKt.collectAsState((StateFlow) ((OnboardingViewModel) viewModelLazy.getValue()).getState(), EmptyCoroutineContext.INSTANCE, $this$ThemeContent2, 0, 0).getValue();
                    OnboardingViewModel onboardingViewModel2 = (OnboardingViewModel) viewModelLazy.getValue();
                    boolean $dirty = $this$ThemeContent2.changedInstance(onboardingViewModel2);
                    Object it = $this$ThemeContent2.rememberedValue();
                    // The bound onAction reference is rebuilt only when the view model instance
                    // changes or nothing has been remembered yet. Otherwise the stored reference
                    // is reused, which gives IntroScreen a stable callback across recompositions.
                    if ($dirty || it == Composer.Companion.getEmpty()) {
                        // Binds onAction(IntroAction) to this particular view model instance.
                        BoundFunctionReference reference = new BoundFunctionReference(1, onboardingViewModel2, OnboardingViewModel.class, "onAction", "onAction(Lcom/valvotra/bnpl/presentation/module/intro/mvi/IntroAction;)V", 0, 21);
                        $this$ThemeContent2.updateRememberedValue(reference);
                        it = reference;
                    }
                    IntroScreenKt.IntroScreen(introState, (Function1) (KFunction) it, $this$ThemeContent2, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
