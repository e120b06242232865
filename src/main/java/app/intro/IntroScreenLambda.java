package app.intro;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import app.designsystem.ValvotraTheme;
import app.functions.BoundFunctionReference;
import steps.IntroState;
import app.profile.ui.ProfileUiKt;
import com.google.crypto.tink.shaded.protobuf.t0_2;
import com.valvotra.bnpl.presentation.module.intro.IntroFragment;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;
import kotlin.reflect.KFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two lambdas, chosen by $r8$classId: 0 wraps the screen in the app theme, any
 * other value draws the intro state.
 */
public final class IntroScreenLambda implements Function2 {
    public final int $r8$classId;
    public final IntroFragment fragment;

    public IntroScreenLambda(IntroFragment introFragment, int i) {
        this.$r8$classId = i;
        this.fragment = introFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ComposerImpl $this$ThemeContent = (ComposerImpl) (Composer) obj;
                int intValue = (Integer) obj2;
                boolean z = true;
                // A changed mask whose low two bits equal 2 means nothing changed, so the composer
                // may skip; bit 0 is passed along.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                if (!($this$ThemeContent.K(intValue & 1, z))) {
                    $this$ThemeContent.N();
                } else {
                    // Builds the inner lambda with class id 1, so the themed content is the
                    // default branch below.
                    ValvotraTheme.INSTANCE.ThemeContent(null, ComposableLambdaKt.rememberComposableLambda(423856173, true, new IntroScreenLambda(this.fragment, 1), $this$ThemeContent, 54), $this$ThemeContent, 48, 1);
                }
                return Unit.INSTANCE;
            default:
                ComposerImpl $this$ThemeContent2 = (ComposerImpl) (Composer) obj;
                int i = (Integer) obj2;
                boolean z2 = true;
                if ((i & 3) == 2) {
                    z2 = false;
                }
                if (!($this$ThemeContent2.K(i & 1, z2))) {
                    $this$ThemeContent2.N();
                } else {
                    B3.d_2 viewModelLazy = this.fragment.viewModelLazy;
                    IntroState introState = (IntroState) ProfileUiKt.collectStateFlowAsState((StateFlow) ((OnboardingViewModel) viewModelLazy.getValue()).getStateFlow(), $this$ThemeContent2).getValue();
                    OnboardingViewModel onboardingViewModel2 = (OnboardingViewModel) viewModelLazy.getValue();
                    // The bound onAction reference is cached in the composer slot and rebuilt only
                    // when the view model changed or the slot is still empty.
                    boolean $dirty = $this$ThemeContent2.i(onboardingViewModel2);
                    Object it = $this$ThemeContent2.H();
                    if ($dirty || it == Composer.Companion.getEmpty()) {
                        BoundFunctionReference reference = new BoundFunctionReference(1, onboardingViewModel2, OnboardingViewModel.class, "onAction", "onAction(Lcom/valvotra/bnpl/presentation/module/intro/mvi/IntroAction;)V", 0, 21);
                        $this$ThemeContent2.e0(reference);
                        it = reference;
                    }
                    t0_2.c(introState, (Function1) (KFunction) it, $this$ThemeContent2, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
